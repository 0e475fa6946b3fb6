package searchresult

import K3.m_2
import V0.f_2
import Y4.j_2
import a5.b_2
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.LiveDataObserver
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Airport
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import app.binding.ExtraBaseBinding

class FilterFragment : m_2(), b_2 {

    /**
     * Volatile plus the lock gives double-checked creation, so at most one manager exists even if
     * several threads call this at once.
     */
    @Volatile
    var componentManager: Y4.g_2? = null
    val lock = Any()
    /**
     * Guards injection so it runs once, whether y or x attaches first.
     */
    var onActivityCreated = false

    private val viewModel: FilterViewModel by viewModels()

    var componentContext: j_2? = null
    /**
     * When true, k() still returns the wrapped context after the base context is gone.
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
                    componentManager = Y4.g_2(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): androidx.lifecycle.k0_2 {
        return q3.g_2.K(
            this,
            super.getDefaultViewModelProviderFactory()
        )
    }

    /**
     * Attach to a context: wraps the context and injects once.
     */
    override fun y(context: Context) {
        super.y(context)
        initializeComponentContext()
        if (!onActivityCreated) {
            onActivityCreated = true
            generatedComponent() as FragmentComponent
        }
    }

    /**
     * Attach to an activity: the wrapped context must belong to the same activity.
     */
    override fun x(activity: Activity) {
        super.x(activity)

        val context = componentContext
        // Fails when the already wrapped context belongs to another activity, since that context
        // would be stale after a reattach.
        f_2.j(
            context == null || Y4.g_2.b(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!onActivityCreated) {
            onActivityCreated = true
            generatedComponent() as FragmentComponent
        }
    }

    override fun k(): Context? {
        // Once the base context is null, null is returned unless disableGetContextFix is set.
        return if (super.k() == null && !disableGetContextFix) {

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
        // Only the first call captures super.k(). Later attachments reuse that wrapper, which is
        // why x checks the activity.
        if (componentContext == null) {
            val temp = super.k()
            componentContext = j_2(temp, this)
            disableGetContextFix = q3.g_2.V(super.k())
        }
    }

    override fun F(bundle: Bundle?): LayoutInflater {
        val layoutInflater: LayoutInflater = super.F(bundle)
        // The inflater is cloned so that views inflated from it see the wrapped context.
        return layoutInflater.cloneInContext(j_2(layoutInflater, this))
    }

    override fun z(bundle: Bundle?) {
        super.z(bundle)
        d0()
    }

    /**
     * Adapter of the airport groups, created on first use.
     */
    val adapterLazy = lazy { AirportGroupAdapter(viewModel) }

    /**
     * Set this before M runs. M hands this list to the adapter, and assigning a new list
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
    override fun B(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val binding = DataBindingUtil.inflate<ExtraBaseBinding>(inflater, 2131558467, container, false)
        this.binding = binding

        binding?.setViewModel(viewModel)

        return this.binding?.root
    }

    /**
     * @param view : composed view
     */
    override fun M(
        view: View
    ) {
        val binding = this.binding

        val adapterLazy = this.adapterLazy
        if (binding != null) {
            val recyclerView = binding.recyclerView
            if (recyclerView != null) {
                recyclerView.context

                val viewManager = LinearLayoutManager(1)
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
            adapter.d(i)
        }

        val viewModel = this.viewModel

        // When airportStatus is false, every airport is selected and onApply fires as soon as the
        // view is set up, before any user action.
        if (! SearchResultActivity.airportStatus) {
            selectAllAirports()
            onApply?.invoke()
        }

        val itemClickedData = viewModel.itemClickedLiveData
        // Kind 0 handles button clicks, and kind 1 below handles select-all events.
        itemClickedData.e(p(), LiveDataObserver(3, FilterClickHandler(this, 0)))

        val isChecked = viewModel.selectAllEvent
        isChecked.e(p(), LiveDataObserver(3, FilterClickHandler(this, 1)))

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
