package app.passenger

import app.base.BaseFragment

import app.binding.LazyViewModel
import app.binding.SliderBaseBinding

import app.callbacks.LiveDataObserver

import app.checks.HiltPreconditions

import app.components.HasGeneratedComponent

import app.di.FragmentComponent

import app.filter.airline.DefaultViewModelFactory
import app.filter.airline.FragmentOwnerProvider
import app.filter.airline.ViewModelCreationProvider
import app.filter.airline.ViewModelStoreProvider

import app.render.MultiTaskSupplier

import app.resources.ResourcesProvider

import app.util.HiltFragmentUtils

import app.hilt.ComponentContextWrapper
import app.hilt.ComponentManager

import app.preferences.Preferences

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.I_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.option.PassengerClass

class PassengerClassFragment : BaseFragment(), HasGeneratedComponent {

    /**
     * Volatile together with the lock gives double-checked creation, so only one manager instance
     * is ever built.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    private val componentLock = Any()

    lateinit var preferences: Preferences

    var onSelectionDone: (() -> Unit)? = null

    private var binding: SliderBaseBinding? = null

    private val ownerProvider = FragmentOwnerProvider(10, this)
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreProvider(ownerProvider, 10))
    private val viewModelDelegate = LazyViewModel(
        type = PassengerClassViewModel::class,
        depsProvider = ViewModelCreationProvider(ownerLazy, 20),
        factoryProvider = DefaultViewModelFactory(this, ownerLazy, 10),
        viewModelCreationProvider = ViewModelCreationProvider(ownerLazy, 21)
    )

    val adapterLazy: Lazy<PassengerClassAdapter> = lazy {
        MultiTaskSupplier(this, 12).invoke() as PassengerClassAdapter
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
        binding?.range = viewModelDelegate.value
        return binding?.root
    }

    /**
     * Views inflated here get a context wrapped with this fragment instead of the bare host
     * context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ComponentContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)

            S()

            recyclerView.layoutManager = LinearLayoutManager(1)
            recyclerView.adapter = adapterLazy.value
        }

        // Each observer is tied to the view lifecycle owner, not the fragment, so it follows the
        // view's lifetime.
        viewModelDelegate.value.itemClickedLiveData.e(this.viewLifecycleOwner, LiveDataObserver(11, PassengerSelectionHandler(this, 0)))
        // The four classes use the codes e, p, b and f. The stored "travel_class" is matched
        // against these codes, and "e" is the fallback.
        I_2().let { liveData ->
            viewModelDelegate.value.resourcesProvider.let { resources ->
                arrayOf(
                    PassengerClass(
                        ResourcesProvider.getString(resources, R.string.cls_economy),
                        "e"
                    ),
                    PassengerClass(
                        ResourcesProvider.getString(resources, R.string.cls_premium_economy),
                        "p"
                    ),
                    PassengerClass(
                        ResourcesProvider.getString(resources, R.string.cls_business),
                        "b"
                    ),
                    PassengerClass(
                        ResourcesProvider.getString(resources, R.string.cls_first_class),
                        "f"
                    )
                ).let { args1 ->
                    liveData.i(args1.asList())
                }
            }
            liveData.e(this.viewLifecycleOwner, LiveDataObserver(11, PassengerSelectionHandler(this, 1)))
        }
        // classSelected is the same object as itemClickedMutable, so this and the first observer
        // watch one source.
        viewModelDelegate.value.classSelected.e(this.viewLifecycleOwner, LiveDataObserver(11, PassengerSelectionHandler(this, 2)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
    }

    private var injectedContext: ComponentContextWrapper? = null

    private var contextInjectable = false

    private var injected = false

    /**
     * The wrapper is built once. Later calls keep the first context and the first injectable
     * check.
     */
    private fun initInjectedContext() {
        if (injectedContext == null) {
            injectedContext = ComponentContextWrapper(super.getContext(), this)
            contextInjectable = HiltFragmentUtils.isHiltContext(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * View models are created through a factory built around the default one.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return HiltFragmentUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory())
    }

    /**
     * Returns null only while detached from a base context that isn't injectable. Otherwise it
     * always returns the wrapper.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInjectable) return null
        initInjectedContext()
        return injectedContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initInjectedContext()
        // The flag makes preferences get assigned at most once, whichever onAttach overload runs.
        if (injected) return
        injected = true
        preferences = (generatedComponent() as FlightRoutesAdapter).let {
            (it as FragmentComponent).singletonComponent.preferencesProvider.get() as Preferences
        }
    }

    override fun onAttach(activity: Activity) {
        P = true
        val c = injectedContext
        // Fails when re-attached to an activity other than the one already wrapped.
        HiltPreconditions.checkState(
            c == null || ComponentManager.unwrap(c) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initInjectedContext()
        if (injected) return
        injected = true
        preferences = (generatedComponent() as FlightRoutesAdapter).let {
            (it as FragmentComponent).singletonComponent.preferencesProvider.get() as Preferences
        }
    }
}
