package app.filter

import K3.m_2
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AbstractFilterGroupBinding
import app.di.FragmentComponent
import app.preferences.Preferences
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.filter.time.SeekBar
import com.velvelio.cheapflights.data.model.filter.time.SeekbarTimeRange
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Layover
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.LegLength
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity

class FilterFragment : m_2(), b_2 {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = q3.g_2.K(this, super.defaultViewModelProviderFactory)

    @Volatile
    private var componentManager: Y4.g_2? = null
    private val componentLock = Any()


    private var injected = false
    private var binding: AbstractFilterGroupBinding? = null


    private val viewModel: FilterViewModel by viewModels()

    /**
     * The adapter is created on first access and reused for the whole life of the fragment, even
     * when its view is created again.
     */
    val adapter by lazy {
        RangeFilterAdapter(this@FilterFragment)
    }

    private lateinit var componentContext: j_2
    private var hasParentContext = false
    private lateinit var entryPoint: Preferences

    // Called with the selected layovers, leg lengths and tab when applying
    var onApply: ((ArrayList<Layover>, ArrayList<LegLength>, Int) -> Unit)? = null
    /**
     * These callbacks are nullable, and any that are not set are skipped.
     */
    var onDismiss: (() -> Unit)? = null
    var onFallback: (() -> Unit)? = null

    // Data shown by the adapter
    var _layOvers: List<Layover> = ArrayList()
    var _legLengths: List<LegLength> = ArrayList()
    var _tripType: String = ""

    // Items for applying
    val layOverItems = ArrayList<Layover>()
    val legLengthItems = ArrayList<LegLength>()
    var selectedIndex: Int = 0


    // Lifecycle components

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_bottom_sheet_duration, container, false
        )
        binding?.setItem(viewModel)
        return binding?.root
    }

    /**
     * The inflater is cloned so that inflated views get the wrapped component context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val original = super.onGetLayoutInflater(savedInstanceState)
        return original.cloneInContext(
            j_2(original, this)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Init Adapter
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            animation = null
            this.adapter = this@FilterFragment.adapter
        }

        // prepareItem runs once per layover index. The item count follows the layovers, not the
        // leg lengths.
        with(adapter) {
            this.layovers = _layOvers
            this.legLengths = _legLengths
            this.tripType = _tripType
            for (i in _layOvers.indices) {
                this.prepareItem(i)
            }
        }

        val viewModel = viewModel

        // When the duration status is false, the cached ranges are rebuilt and onFallback fires
        // before any observer is registered.
        if (!SearchResultActivity.defaultFilterStatus.getDurationStatus()) {
            buildTimeRanges()
            onFallback?.invoke()
        }

        // The kinds passed here match the handler branches. Kind 3 falls into the handler's else
        // branch and sets the tab index.
        viewModel.itemClickedLiveData.observe(viewLifecycleOwner, Observer(FilterEventHandler(this, 0)))
        viewModel.layoversLiveData.observe(viewLifecycleOwner, Observer(FilterEventHandler(this, 1)))
        viewModel.legLengthsLiveData.observe(viewLifecycleOwner, Observer(FilterEventHandler(this, 2)))
        viewModel.selectedTabLiveData.observe(viewLifecycleOwner, Observer(FilterEventHandler(this, 3)))
    }

    private fun injectIfNecessary() {
        // The wrapper is created only once; later calls reuse it.
        if (!::componentContext.isInitialized) {
            componentContext = j_2(super.getContext(), this)
            hasParentContext = q3.g_2.V(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking. @Volatile makes the instance written inside the lock visible to
        // threads that read it outside the lock.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = Y4.g_2(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    // Build time ranges from layover/legLength pairs
    fun buildTimeRanges() {
        val lo = _layOvers
        val ll = _legLengths

        // If either list is empty, cachedItems is left as it was, not cleared.
        if (lo.isNotEmpty() && ll.isNotEmpty()) {
            Y6.a_2.c("BottomSheetDuration")
            e5.m_2.t0(lo).toString()
            W.g_2.D()
            // The cache is cleared first, so it ends up holding only the ranges built by this
            // call.
            SearchResultActivity.cachedItems.clear()

            // Ranges are paired by index, and any index missing a bound is skipped. For example, 3
            // layovers and 2 leg lengths give at most 2 ranges, because index 2 has no leg length.
            for (i in lo.indices) {
                val layMin = lo.getOrNull(i)?.minSelected?.toFloat() ?: continue
                val layMax = lo.getOrNull(i)?.maxSelected?.toFloat() ?: continue
                val legMin = ll.getOrNull(i)?.minSelected?.toFloat() ?: continue
                val legMax = ll.getOrNull(i)?.maxSelected?.toFloat() ?: continue

                SearchResultActivity.cachedItems.add(
                    SeekbarTimeRange(SeekBar(layMin, layMax), SeekBar(legMin, legMax))
                )
            }
        }
    }

    override fun getContext(): Context? {
        // This returns null only when the fragment has no context and no parent context.
        if (super.getContext() == null && !hasParentContext) {
            return null
        }
        injectIfNecessary()
        return componentContext
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = if (::componentContext.isInitialized) componentContext else null
        // A second attach to a different activity throws IllegalStateException. A null wrapper
        // means this is the first attach.
        check(contextWrapper == null || Y4.g_2.b(contextWrapper) == activity) {
            "onAttach called multiple times with different Context! Hilt Fragments " +
                    "should not be retained."
        }
        injectIfNecessary()
        // The flag keeps the preferences lookup to once per instance, even if both onAttach
        // overloads run.
        if (!injected) {
            injected = true
            entryPoint = ((generatedComponent() as FilterFragmentInjector) as FragmentComponent)
                .singletonComponent.preferencesProvider.get() as Preferences
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectIfNecessary()
        if (!injected) {
            injected = true
            entryPoint = ((generatedComponent() as FilterFragmentInjector) as FragmentComponent)
                .singletonComponent.preferencesProvider.get() as Preferences
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        d0()
    }
}
