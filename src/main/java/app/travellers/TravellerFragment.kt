/*
 * Hosts the traveller picker as a data-bound view whose item is a FilterSummary view model. It
 * seeds the counts from stored preferences and wires three LiveData streams to
 * TravellerEventHandler instances of kinds 0, 1 and 2. It also performs Hilt's component setup by
 * hand, through a wrapped context, a lazily built FragmentComponentManager and a guard at attach
 * time. uiScope carries the handlers' delayed UI work and is cancelled in onDestroy.
 */
package app.travellers

import app.base.BaseFragment

import app.binding.SearchItemBindingBase

import app.preferences.AppPreferences

import app.event.Event

import app.callbacks.LiveDataObserver

import app.di.FragmentComponent

import app.util.HiltFragmentUtils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

import com.velvelio.cheapflights.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

class TravellerFragment : BaseFragment(),
    GeneratedComponentManager<Any> {

    private var componentContext: android.content.ContextWrapper? = null
    /**
     * This field is volatile so that the unlocked null check in generatedComponent sees a manager
     * fully built by another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false
    private var injectionNeeded = false

    @JvmField
    var binding: SearchItemBindingBase? = null
    val viewModelLazy = viewModels<FilterSummary>()


    @JvmField
    var onDismissListener: (() -> Unit)? = null

    /**
     * This scope uses the Main dispatcher. Coroutines started by the message handler run here and
     * are cancelled in onDestroy.
     */
    val uiScope = CoroutineScope(Dispatchers.Main)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bottom_sheet_passenger,
            container,
            false
        )
        binding?.setItem(viewModelLazy.value)
        return binding?.root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflating through the wrapped context gives views created by this fragment the
        // fragment's component context instead of the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    override fun onViewCreated(view: View) {
        val viewModel: FilterSummary =
            viewModelLazy.value
        // This throws ClassCastException if preferences is not an AppPreferences. A missing saved
        // traveller falls back to 1 adult, 0 children and 0 infants.
        val airlineOptions = (viewModel.preferences as AppPreferences).getTraveller()
        viewModel.adultCount.set(airlineOptions?.adult ?: 1)
        viewModel.childCount.set(airlineOptions?.children ?: 0)
        viewModel.infantCount.set(airlineOptions?.infants ?: 0)

        // The !! assertions hold because each field was set just above.
        viewModel.travellerCountsInput.setValue(
            Event(listOf(viewModel.adultCount.get()!!, viewModel.childCount.get()!!, viewModel.infantCount.get()!!))
        )

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // Kinds 0, 1 and 2 send clicks, messages and counts to the matching branch of
        // TravellerEventHandler.
        viewModel.itemClickedLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserver(12, TravellerEventHandler(this, 0))
        )
        viewModel.toastMessage.observe(viewLifecycleOwner,
            LiveDataObserver(12, TravellerEventHandler(this, 1))
        )
        viewModel.travellerCounts.observe(viewLifecycleOwner,
            LiveDataObserver(12, TravellerEventHandler(this, 2))
        )
    }

    private fun initComponentContext() {
        if (componentContext == null) {
            // This runs once per instance, because componentContext is non-null afterwards.
            // super.getContext() must be non-null here, or the !! throws.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext()!!, this)
            injectionNeeded =
                HiltFragmentUtils.isHiltContext(super.getContext())
        }
    }

    /**
     * This uses double-checked locking: the lock is taken only while componentManager is still
     * null, so later calls read the volatile field without synchronizing.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager =
                        FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltFragmentUtils.createViewModelFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun getContext(): Context? {
        // Before attach, and with no injection flagged, this returns null like a plain fragment.
        // Otherwise it builds the wrapped context if needed and returns it.
        if (super.getContext() == null && !injectionNeeded) {
            return null
        }
        initComponentContext()
        return componentContext
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper: android.content.ContextWrapper? = componentContext
        // This check fails if the fragment, once attached to one activity, is then attached to a
        // different one.
        Preconditions.checkState(
            contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper)
                    === activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained."
        )
        initComponentContext()
        // The injected flag makes the component request happen on the first attach only, whichever
        // onAttach overload runs first.
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentComponent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentComponent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStyle()
    }
}
