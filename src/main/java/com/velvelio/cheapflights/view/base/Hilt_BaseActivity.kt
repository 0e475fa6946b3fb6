package com.velvelio.cheapflights.view.base

import android.content.Context
import android.os.Bundle
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ActivityRetainedComponentViewModel
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Builds the activity component lazily and injects BaseActivity fields once the context is
 * available.
 */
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
        // Registers the injection listener during construction, so it fires during onCreate before
        // subclasses read injected fields.
        _initHiltInternal()
    }

    open fun componentManager(): GeneratedComponentManager<*> = lazyComponentManager()

    fun lazyComponentManager(): ActivityComponentManager {
        // Double-checked locking on the volatile field keeps the manager created at most once
        // under concurrent calls.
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
        // Runs only when the application implements GeneratedComponentManager; otherwise no holder
        // is kept and onDestroy does nothing.
        if (application is GeneratedComponentManager<*>) {
            val retainedComponentManager = lazyComponentManager().n
            val owner = retainedComponentManager.e
            val factory = X4.d_2(retainedComponentManager.l, 1)
            val viewModelStore = owner.viewModelStore
            val ownerCreationExtras = owner.defaultViewModelCreationExtras
            val provider = H1.d_2(viewModelStore, factory, ownerCreationExtras)
            val modelClass = ActivityRetainedComponentViewModel::class
            val canonicalName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            val holder = (provider.A(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
            ) as ActivityRetainedComponentViewModel).b
            savedStateHandleHolder = holder
            if (holder.a == null) holder.a = defaultViewModelCreationExtras
        }
    }

    open fun createComponentManager(): ActivityComponentManager = ActivityComponentManager(this)

    final override fun generatedComponent(): Any = lazyComponentManager().generatedComponent()

    /**
     * Hilt-annotated ViewModels come from Hilt; all others fall back to the default factory.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val factory = super.getDefaultViewModelProviderFactory()
        val factoryDependencies = q3.g_2.E(this, X4.a_2::class.java).a()
        return HiltViewModelFactory(factoryDependencies.l_2, factory, factoryDependencies.m)
    }

    open fun inject() {
        if (!injected) {
            // Set before injecting, so a repeated context-available callback does nothing.
            injected = true
            (generatedComponent() as BaseActivity_GeneratedInjector).injectBaseActivity(this as BaseActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate, which dispatches the context-available callback that
        // injects.
        initSavedStateHandleHolder()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets what initSavedStateHandleHolder set, so the retained holder keeps nothing from
        // this instance.
        if (savedStateHandleHolder != null) savedStateHandleHolder!!.a = null
    }
}
