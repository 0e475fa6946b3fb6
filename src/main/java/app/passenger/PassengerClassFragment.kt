/*
 * Shows four passenger classes in a list, marks the one held in preferences, and saves a new
 * choice when the user confirms. The Hilt wiring is written out by hand: a lazily built
 * FragmentComponentManager, a context wrapper that getContext returns and inflation uses, and a
 * one-time lookup of Preferences during attach. onViewCreated connects three LiveData streams to
 * PassengerSelectionHandler in modes 0, 1 and 2. Those handlers reach back into adapterLazy and
 * preferences, so onAttach must set preferences before any of them fires.
 */
package app.passenger

import app.base.BaseFragment

import app.binding.SliderBaseBinding

import app.callbacks.LiveDataObserver

import app.di.FragmentComponent

import app.resources.ResourcesProvider

import app.util.HiltFragmentUtils

import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

import app.preferences.Preferences

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.option.PassengerClass

class PassengerClassFragment : BaseFragment(), GeneratedComponentManager<Any> {

    /**
     * Volatile, so the double-checked creation in generatedComponent sees a fully built manager
     * without taking the lock on every call.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    lateinit var preferences: Preferences

    var onSelectionDone: (() -> Unit)? = null

    /**
     * Null until onCreateView runs; later code reaches it only through safe calls.
     */
    private var binding: SliderBaseBinding? = null

    private val viewModelDelegate = viewModels<PassengerClassViewModel>()
    val viewModel: PassengerClassViewModel get() = viewModelDelegate.value

    /**
     * Built on first use, by onViewCreated or by a handler, and then kept for the life of the
     * fragment.
     */
    val adapterLazy: Lazy<PassengerClassAdapter> = lazy {
        PassengerClassAdapter(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_bottom_sheet_classes,
            container,
            false
        )
        // Hands the view model to the layout through setRange.
        binding?.setRange(viewModelDelegate.value)
        return binding?.root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater over a Hilt context wrapper, so views inflated here get the
        // fragment's component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)

            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapterLazy.value
        }

        viewModelDelegate.value.itemClickedLiveData.observe(this.viewLifecycleOwner, LiveDataObserver(11, PassengerSelectionHandler(this, 0)))
        // The list is set before it is observed. LiveData delivers its current value once the view
        // lifecycle is active, so mode 1 receives the four classes with codes e, p, b and f.
        MutableLiveData<List<PassengerClass>>().let { liveData ->
            viewModelDelegate.value.resourcesProvider.let { resources ->
                arrayOf(
                    PassengerClass(
                        resources.getString(R.string.cls_economy),
                        "e"
                    ),
                    PassengerClass(
                        resources.getString(R.string.cls_premium_economy),
                        "p"
                    ),
                    PassengerClass(
                        resources.getString(R.string.cls_business),
                        "b"
                    ),
                    PassengerClass(
                        resources.getString(R.string.cls_first_class),
                        "f"
                    )
                ).let { args1 ->
                    liveData.value = args1.asList()
                }
            }
            liveData.observe(this.viewLifecycleOwner, LiveDataObserver(11, PassengerSelectionHandler(this, 1)))
        }
        viewModelDelegate.value.classSelected.observe(this.viewLifecycleOwner, LiveDataObserver(11, PassengerSelectionHandler(this, 2)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStyle()
    }

    /**
     * Created once by initInjectedContext and then kept, so getContext keeps returning the same
     * wrapper.
     */
    private var injectedContext: android.content.ContextWrapper? = null

    private var contextInjectable = false

    /**
     * Guards the Preferences lookup, because onAttach(Context) and onAttach(Activity) can both run
     * during a single attach.
     */
    private var injected = false

    private fun initInjectedContext() {
        if (injectedContext == null) {
            injectedContext = FragmentComponentManager.createContextWrapper(super.getContext()!!, this)
            contextInjectable = HiltFragmentUtils.isHiltContext(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltFragmentUtils.createViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
        // Returns null only when the base context is gone and contextInjectable is false; in every
        // other case it returns the cached wrapper.
        if (super.getContext() == null && !contextInjectable) return null
        initInjectedContext()
        return injectedContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initInjectedContext()
        if (injected) return
        injected = true
        // Casts the generated component to FragmentComponent and takes Preferences from its
        // singleton provider. A component of any other type fails the cast.
        preferences = generatedComponent().let {
            (it as FragmentComponent).singletonComponent.preferencesProvider.get() as Preferences
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val c = injectedContext
        // Fails when an existing wrapper belongs to a different activity, since the wrapper is
        // never rebuilt after it is first created.
        Preconditions.checkState(
            c == null || FragmentComponentManager.findActivity(c) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initInjectedContext()
        if (injected) return
        injected = true
        preferences = generatedComponent().let {
            (it as FragmentComponent).singletonComponent.preferencesProvider.get() as Preferences
        }
    }
}
