/*
 * Shows the site filter as a selectable list and reports the chosen sites through callbacks that
 * the caller sets. Hilt support wraps the context and layout inflater and builds the fragment
 * component once on attach. When the view is created, the recycler gets the adapter and the
 * current sites, and selection may be reset from the default filter status. Two view model streams
 * are then observed through SiteFilterHandler, and the selection flags are recomputed. The sites
 * list must be assigned before onViewCreated, because it is copied into the adapter there.
 */
package sitefilter

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.SelectableListBinding
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.SitesItem
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import app.di.FragmentComponent
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.util.HiltFragmentUtils

class SiteFilterFragment : BaseFragment(), GeneratedComponentManager<Any> {
  /**
   * Written under componentManagerLock and read without it in generatedComponent; volatile makes
   * the unlocked read see a fully built manager.
   */
  @Volatile
  private var componentManager: FragmentComponentManager? = null

  private val componentManagerLock: Any = Any()

  /**
   * Shared by both onAttach overloads, so the component is built only once, whichever overload
   * runs.
   */
  private var injected: Boolean = false

  private var injectedContext: ContextWrapper? = null

  private var fromActivity: Boolean = false

  public override fun getContext(): Context? {
    // Returns null only when there is no host context and the earlier check did not find a Hilt
    // context; otherwise it returns the cached wrapper.
    if (super.getContext() == null && !fromActivity) {
      return null
    }
    ensureInjectedContext()
    return injectedContext
  }

  private fun ensureInjectedContext() {
    if (injectedContext == null) {
      val fromEnclosing: Context? = super.getContext()
      // Built only once; later calls reuse this wrapper.
      injectedContext = FragmentComponentManager.createContextWrapper(fromEnclosing, this)
      fromActivity = HiltFragmentUtils.isHiltContext(super.getContext())
    }
  }

  public override fun generatedComponent(): Any {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }
    return componentManager!!.generatedComponent()
  }

  public override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val currentContext = injectedContext
    // Reattaching is allowed only to the activity the cached wrapper came from; any other activity
    // fails this check.
    Preconditions.checkState(
      currentContext == null || FragmentComponentManager.findActivity(currentContext) === activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    )
    ensureInjectedContext()
    if (!injected) {
      injected = true
      // The result is discarded. The cast forces the component to be built and fails if its type
      // is not FragmentComponent.
      generatedComponent() as FragmentComponent
    }
  }

  public override fun onAttach(context: Context) {
    super.onAttach(context)
    ensureInjectedContext()
    if (!injected) {
      injected = true
      generatedComponent() as FragmentComponent
    }
  }

  var binding: SelectableListBinding? = null

  /**
   * Mirrors the select-all box; the handler toggles it on btnSelectAll.
   */
  var allSelected: Boolean = false

  /**
   * Read on submit: when false and the default site status is off, the result is a clear instead
   * of a list of indexes.
   */
  var anySelected: Boolean = false

  /**
   * The same SitesItem objects go to the adapter, so checkbox changes written into the items are
   * seen here without copying.
   */
  var sites: List<SitesItem> = ArrayList()

  /**
   * Created on first access, in onViewCreated or in the handler; creating it also resolves the
   * view model.
   */
  val adapter: Lazy<SiteAdapter> = lazy { SiteAdapter(viewModel.value) }

  public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val result: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
    // Views inflated with this inflater receive the Hilt wrapper context instead of the plain one.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this))
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setUp()
  }

  public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
    val inflated: SelectableListBinding? =
      DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_site, container, false)
    binding = inflated
    inflated?.setViewModel(viewModel.value)
    return binding?.root
  }

  public override fun onViewCreated(view: View) {
    val currentBinding = binding
    if (currentBinding != null) {
      val itemList = currentBinding.itemList
      if (itemList != null) {
        itemList.setLayoutManager(LinearLayoutManager(itemList.context))
        itemList.setAnimation(null)
        itemList.setAdapter(adapter.value)
      }
    }
    val siteAdapter = adapter.value
    val currentSites = sites
    siteAdapter.sites = currentSites
    // Notifies positions 0 to size - 1; an empty list sends no notification.
    for (i in 0 until currentSites.size) {
      siteAdapter.notifyItemChanged(i)
    }
    val currentViewModel = viewModel.value
    // Runs before the observers are attached: every item is deselected and onClear fires, so the
    // refresh at the end finds anySelected false.
    if (!SearchResultActivity.defaultFilterStatus.siteStatus) {
      sites.forEach { it: SitesItem -> it.selected = false }
      onClear?.invoke()
    }
    val itemClicked = currentViewModel.itemClickedLiveData
    val owner = viewLifecycleOwner
    // Both observers use the view lifecycle, so they stop when the view is destroyed and are
    // attached again on the next onViewCreated.
    val clickHandler = SiteFilterHandler(this, 0)
    itemClicked.observe(owner, Observer { clickHandler(it) })
    val allSelectedData = currentViewModel.allSelectedLiveData
    val owner2 = viewLifecycleOwner
    val selectionHandler = SiteFilterHandler(this, 1)
    allSelectedData.observe(owner2, Observer { selectionHandler(it) })
    refreshSelectionState()
  }

  // View model resolved from this fragment's own store.
  val viewModel: Lazy<SiteFilterViewModel> = run {
    val ownerProducer = { this@SiteFilterFragment }
    val storeOwner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { ownerProducer() }
    ViewModelLazy(
      SiteFilterViewModel::class,
      { storeOwner.value.viewModelStore },
      {
        (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: defaultViewModelProviderFactory
      },
      {
        (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
          ?: CreationExtras.Empty
      }
    )
  }

  /**
   * Receives the positions of the selected sites when submit is pressed with a selection, just
   * before the sheet closes.
   */
  var onSitesChanged: ((List<Int>) -> Unit)? = null

  /**
   * Invoked by the handler for btnClear, before close.
   */
  var onCancel: (() -> Unit)? = null

  /**
   * Invoked after every item is deselected: on view creation when the default status is off, and
   * on an empty submit.
   */
  var onClear: (() -> Unit)? = null

  fun refreshSelectionState() {
    // all on an empty list is true and any is false, so no sites checks the box; for selected
    // values [true, null] the result is allSelected false, anySelected true.
    allSelected = sites.all { it.selected == true }
    anySelected = sites.any { it.selected == true }
    val currentBinding = binding
    if (currentBinding != null) {
      currentBinding.selectBox?.isChecked = allSelected
    }
  }

  /**
   * Used by the viewModel lazy, because this fragment is its own store owner and so supplies this
   * factory.
   */
  public override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = HiltFragmentUtils.createViewModelFactory(this, super.defaultViewModelProviderFactory)
}
