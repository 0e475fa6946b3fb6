/*
 * Lets the user search for and pick a region. Typing in the search input goes through
 * SearchTextWatcher, and suggestions show in a list backed by the view model through
 * RegionAdapter. Three view-model streams are observed into RegionActivityCallback: clicks, the
 * region list and search results. The layout gets the view model as its search state. Injection
 * runs once after a context is available, and onCreate creates an AlertDialog builder and keeps it
 * in a field.
 */
package com.velvelio.cheapflights.view.profile.region

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchFormBinding2
import callbacks.ContextAvailableListener
import app.callbacks.LiveDataObserver
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.base.BaseActivity
import com.velvelio.cheapflights.view.base.BaseActivity_MembersInjector
import androidx.core.content.ContextCompat
import app.di.AppComponent
import app.preferences.Preferences
import com.mixpanel.android.mpmetrics.MixpanelAPI
import region.RegionActivityCallback
import region.RegionAdapter
import region.RegionViewModel
import render.SearchTextWatcher
import util.ViewUtils

class RegionActivity : BaseActivity() {
    var binding: SearchFormBinding2? = null
    /**
     * This stays null until onCreate builds it with this activity as context.
     */
    var dialog: AlertDialog.Builder? = null
    val viewModel by viewModels<RegionViewModel>()
    val adapter by lazy { RegionAdapter(viewModel) }

    var injected = false

    init {
        // Runs inject() once a context is available
        addOnContextAvailableListener(ContextAvailableListener(this, 7))
    }

    override fun initViewBinding() {
        binding = DataBindingUtil
            .setContentView<SearchFormBinding2>(this, R.layout.activity_region)
            .apply {
                this?.lifecycleOwner = this@RegionActivity
                this?.setSearchState(this@RegionActivity.viewModel)
            }
    }

    override fun inject() {
        // The guard makes injection run at most once, however many times it is called.
        if (!injected){
            injected = true
            val appComponent = (generatedComponent() as AppComponent).singletonComponent
            BaseActivity_MembersInjector.injectPreferences(this, appComponent.preferencesProvider.get() as Preferences)
            BaseActivity_MembersInjector.injectMixpanelAPI(this, appComponent.mixpanelApiProvider.get() as MixpanelAPI)
        }
    }

    /**
     * Each stream is observed with the activity as owner, so updates arrive only while it is
     * started and the observers go away when it is destroyed.
     */
    override fun observeViewModel() {
        viewModel.apply {
            itemClickedLiveData.observe(this@RegionActivity,
                LiveDataObserver(22, RegionActivityCallback(this@RegionActivity, 0))
            )
            regions.observe(this@RegionActivity,
                LiveDataObserver(22, RegionActivityCallback(this@RegionActivity, 1))
            )
            searchResults.observe(this@RegionActivity,
                LiveDataObserver(22, RegionActivityCallback(this@RegionActivity, 2))
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back always finishes the activity, because the callback is enabled from the start and
        // bound to this lifecycle.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finish()
        })
        binding?.searchInput?.addTextChangedListener(SearchTextWatcher(this, 2))
        binding?.suggestionsList
            ?.apply {
                // A fixed size and no animator keep each new batch of suggestions from
                // re-measuring or animating the list.
                setHasFixedSize(true)
                itemAnimator = null
                layoutManager = LinearLayoutManager(this@RegionActivity)
                adapter = this@RegionActivity.adapter
            }
        dialog = AlertDialog.Builder(this)
    }

    override fun setStatusBarColor() {
        ViewUtils.setDecorFitsSystemWindows(this, true)
        ViewUtils.applyStatusBarColor(this, ContextCompat.getColor(this, R.color.steel))
    }

    override fun showNetworkStatus(b: Boolean) {
        ViewUtils.showNetworkBanner(this, b)
    }
}
