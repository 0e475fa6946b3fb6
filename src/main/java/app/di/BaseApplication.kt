/*
 * Holds the injection component for the whole app and runs the injector at the start of onCreate.
 */
package app.di

import android.app.Application
import dagger.hilt.internal.GeneratedComponentManager

/** The application that holds the injection graph; activities, fragments and receivers reach it through generatedComponent(). */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {
    /**
     * Must be assigned before generatedComponent is first called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: SingletonComponent

    /** Fills the application's fields from the graph; run as onCreate starts, once the application context exists. */
    var injector: (() -> Unit)? = null

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        injector?.invoke()
        super.onCreate()
    }
}
