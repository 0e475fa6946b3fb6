/*
 * Provides the injection setup for BaseActivity: a lazily created ActivityComponentManager, field
 * injection as soon as a context is available, a ViewModel factory backed by the app component,
 * and the lifetime of the SavedStateHandleHolder. The constructor registers the context listener,
 * so inject runs inside super.onCreate, before subclass code that follows that call. onCreate then
 * prepares the holder, and onDestroy clears it.
 */
package com.velvelio.cheapflights.view.base

import android.content.Context
import android.os.Bundle
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

abstract class Hilt_BaseActivity : AppCompatActivity, GeneratedComponentManager<Any> {
    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock: Any
    private var injected: Boolean
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    init {
        @Suppress("LeakingThis")
        componentManagerLock = Any()
        injected = false
        // Registered in the constructor so the listener is in place before onCreate dispatches
        // context availability.
        _initHiltInternal()
    }

    open fun componentManager(): GeneratedComponentManager<*> = lazyComponentManager()

    /**
     * Double-checked creation: the volatile field lets later calls skip the lock, and the inner
     * check keeps two threads from creating two managers.
     */
    fun lazyComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager!!
    }
    private fun _initHiltInternal() {
        addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                inject()
            }
        })
    }

    private fun initSavedStateHandleHolder() {
        // The holder is kept only when the application exposes the component; otherwise
        // savedStateHandleHolder stays null and onDestroy has nothing to clear.
        if (application is GeneratedComponentManager<*>) {
            val holder = lazyComponentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            // An invalid holder is given this activity's default ViewModel creation extras.
            if (holder.isInvalid) holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    open fun createComponentManager(): ActivityComponentManager = ActivityComponentManager(this)

    final override fun generatedComponent(): Any = lazyComponentManager().generatedComponent()

    /**
     * The ViewModels of the app's graph come from it; all others fall back to the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val factory = super.defaultViewModelProviderFactory
            val factoryDependencies = (generatedComponent() as AppComponent).buildViewModelFactory()
            return factoryDependencies.factory(factory)
        }

    open fun inject() {
        // The flag ensures injection happens only once, even if the context listener fires again.
        if (!injected) {
            // Set before the injector call, so a failed injection is not retried.
            injected = true
            (generatedComponent() as BaseActivity_GeneratedInjector).injectBaseActivity(this as BaseActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSavedStateHandleHolder()
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }
}
