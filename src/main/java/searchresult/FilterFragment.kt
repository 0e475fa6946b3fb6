package searchresult

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.LiveDataObserver
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Airport
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import app.binding.ExtraBaseBinding
import app.base.BaseFragment
import app.di.FragmentComponent
import app.util.HiltFragmentUtils
import com.velvelio.cheapflights.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

class FilterFragment : BaseFragment(), GeneratedComponentManager<Any> {

    /**
     * Volatile plus the lock gives double-checked creation, so at most one manager exists even if
     * several threads call this at once.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val lock = Any()
    /**
     * Guards injection so it runs once, whichever onAttach comes first.
     */
    var onActivityCreated = false

    val viewModel: FilterViewModel by viewModels()

    var componentContext: ContextWrapper? = null
    /**
     * When true, getContext() still returns the wrapped context after the base context is gone.
     */
    var disableGetContextFix = false

    var binding: ExtraBaseBinding? = null

    var onSelectionChanged: ((List<List<Int>>) -> Unit)? = null
    var onReset: (() -> Unit)? = null
    var onApply: (() -> Unit)? = null

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltFragmentUtils.createViewModelFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Attach to a context: wraps the context and injects once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!onActivityCreated) {
            onActivityCreated = true
            generatedComponent() as FragmentComponent
        }
    }

    /**
     * Attach to an activity: the wrapped context must belong to the same activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val context = componentContext
        // Fails when the already wrapped context belongs to another activity, since that context
        // would be stale after a reattach.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!onActivityCreated) {
            onActivityCreated = true
            generatedComponent() as FragmentComponent
        }
    }

    override fun getContext(): Context? {
        // Once the base context is null, null is returned unless disableGetContextFix is set.
        return if (super.getContext() == null && !disableGetContextFix) {

            null
        } else {
            initializeComponentContext()
            componentContext
        }
    }

    /**
     * Creates the wrapped component context once.
     */
    fun initializeComponentContext() {
        // Only the first call captures super.getContext(). Later attachments reuse that wrapper,
        // which is why onAttach(Activity) checks the activity.
        if (componentContext == null) {
            val temp = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(temp, this)
            disableGetContextFix = HiltFragmentUtils.isHiltContext(super.getContext())
        }
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val layoutInflater: LayoutInflater = super.onGetLayoutInflater(bundle)
        // The inflater is cloned so that views inflated from it see the wrapped context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        applyStyle()
    }

    /**
     * Adapter of the airport groups, created on first use.
     */
    val adapterLazy = lazy { AirportGroupAdapter(viewModel) }

    /**
     * Set this before onViewCreated runs. It hands this list to the adapter, and assigning a new list
     * afterwards does not reach the adapter.
     */
    var airportGroups: List<List<Airport>> = ArrayList()

    /**
     * Inflates the layout and binds the view model.
     *
     * @param inflater  inflater of layout
     * @param container parent view
     * @return inflated layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val binding = DataBindingUtil.inflate<ExtraBaseBinding>(inflater, R.layout.fragment_bottom_sheet_airports, container, false)
        this.binding = binding

        binding?.setExtra(viewModel)

        return this.binding?.root
    }

    /**
     * @param view : composed view
     */
    override fun onViewCreated(
        view: View
    ) {
        val binding = this.binding

        val adapterLazy = this.adapterLazy
        if (binding != null) {
            val recyclerView = binding.recyclerView
            if (recyclerView != null) {
                recyclerView.context

                val viewManager = LinearLayoutManager(recyclerView.context)
                recyclerView.setLayoutManager(viewManager)
                recyclerView.setAnimation(null)
                recyclerView.setAdapter(adapterLazy.value)
            }
        }

        val adapter = adapterLazy.value
        val list = airportGroups
        adapter.airportGroups = list
        val size = list.size
        for (i in 0 until size) {
            adapter.notifyItemChanged(i)
        }

        val viewModel = this.viewModel

        // When the airport filter is off, every airport is selected and onApply fires as soon as the
        // view is set up, before any user action.
        if (! SearchResultActivity.defaultFilterStatus.airportStatus) {
            selectAllAirports()
            onApply?.invoke()
        }

        val itemClickedData = viewModel.itemClickedLiveData
        // Kind 0 handles button clicks, and kind 1 below handles select-all events.
        itemClickedData.observe(viewLifecycleOwner, LiveDataObserver(3, FilterClickHandler(this, 0)))

        val isChecked = viewModel.selectAllEvent
        isChecked.observe(viewLifecycleOwner, LiveDataObserver(3, FilterClickHandler(this, 1)))

        // Runs after the possible select-all above, so the checkbox matches the airports.
        updateSelectAllState()
    }

    var allSelected: Boolean = false

    fun updateSelectAllState() {
        var allSelected = true
        for (i in airportGroups.indices) {
            for (airport in airportGroups[i]) {
                // Only an explicit false clears the flag, so a null selected counts as selected
                // here, unlike the adapter and apply.
                if (airport.selected == false) {
                    allSelected = false
                }
            }
        }
        if (allSelected) {
            this.allSelected = true
            binding?.checkBox?.isChecked = true
        } else {
            binding?.checkBox?.isChecked = false
        }
    }

    fun selectAllAirports() {
        for (i in airportGroups.indices) {
            for (airport in airportGroups[i]) {
                airport.selected = true
            }
        }
    }
}
