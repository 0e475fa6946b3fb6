package app.di

import android.app.Application
import dagger.hilt.internal.GeneratedComponentManager

/** The application that holds the injection graph; activities, fragments and receivers reach it through generatedComponent(). */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {
    lateinit var component: SingletonComponent

    override fun generatedComponent(): Any = component
}
