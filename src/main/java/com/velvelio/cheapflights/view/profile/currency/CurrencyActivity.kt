/*
 * Lists currencies and lets the user narrow them with a search field. The view model drives both
 * the data-bound layout and the adapter. Three of its LiveData streams are observed into
 * CurrencyActivityCallback, each with its own index. Typed text reaches the app through
 * SearchTextWatcher, and back simply finishes the activity.
 */
package com.velvelio.cheapflights.view.profile.currency

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AbstractSearchBarBinding
import callbacks.ContextAvailableListener
import app.callbacks.LiveDataObserver
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.base.BaseActivity
import com.velvelio.cheapflights.view.base.BaseActivity_MembersInjector
import androidx.core.content.ContextCompat
import app.currency.CurrencyActivityCallback
import app.currency.CurrencyAdapter
import app.currency.CurrencyViewModel
import app.di.AppComponent
import app.preferences.Preferences
import com.mixpanel.android.mpmetrics.MixpanelAPI
import render.SearchTextWatcher
import util.ViewUtils

class CurrencyActivity : BaseActivity() {
    var binding: AbstractSearchBarBinding? = null
    val viewModel by viewModels<CurrencyViewModel>()
    /**
     * Created on first use, which is onCreate attaching it to the list, so it shares the
     * activity's view model instance.
     */
    val adapter by lazy { CurrencyAdapter(viewModel) }

    var injected = false

    init {
        // Runs inject() once a context is available
        addOnContextAvailableListener(ContextAvailableListener(this, 6))
    }

    override fun initViewBinding() {
        binding = DataBindingUtil.setContentView<AbstractSearchBarBinding>(this, R.layout.activity_currency)
            .apply {
                this?.lifecycleOwner = this@CurrencyActivity
                this?.setViewModel(this@CurrencyActivity.viewModel)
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

    override fun observeViewModel() {
        viewModel.apply {
            itemClickedLiveData.observe(this@CurrencyActivity,
                LiveDataObserver(21, CurrencyActivityCallback(this@CurrencyActivity, 0))
            )
            filteredCurrencies.observe(this@CurrencyActivity,
                LiveDataObserver(21, CurrencyActivityCallback(this@CurrencyActivity, 1))
            )
            currencyList.observe(this@CurrencyActivity,
                LiveDataObserver(21, CurrencyActivityCallback(this@CurrencyActivity, 2))
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as lifecycle owner, so it goes away on destroy; enabled
        // from the start, it replaces default back handling with a plain finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finish()
        })
        binding?.searchField?.addTextChangedListener(SearchTextWatcher(this, 1))
        binding?.resultsList?.apply {
            // A fixed size and no item animator keep each filtered update from re-measuring or
            // animating the list as the query changes.
            setHasFixedSize(true)
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@CurrencyActivity)
            adapter = this@CurrencyActivity.adapter
        }
        // Observing with the activity as owner delivers values from onStart on and drops the
        // observers when the activity is destroyed.
        observeViewModel()
    }

    override fun setStatusBarColor() {
        ViewUtils.setDecorFitsSystemWindows(this, true)
        ViewUtils.applyStatusBarColor(this, ContextCompat.getColor(this, R.color.steel))
    }

    override fun showNetworkStatus(b: Boolean) {
        ViewUtils.showNetworkBanner(this, b)
    }
}
