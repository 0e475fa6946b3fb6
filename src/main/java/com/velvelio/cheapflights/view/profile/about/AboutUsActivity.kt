/*
 * Shows the about screen, with the view model bound to the layout and a version label filled in
 * after the base class's setup. Dependencies are injected by hand once a context exists. The
 * injected flag keeps repeat injection calls from replacing them.
 */
package com.velvelio.cheapflights.view.profile.about

import aboutus.AboutUsViewModel
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.IconTextBinding
import app.callbacks.ViewEventDispatcher
import callbacks.ContextAvailableListener
import app.callbacks.LiveDataObserver
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.base.BaseActivity
import com.velvelio.cheapflights.view.base.BaseActivity_MembersInjector
import app.di.AppComponent
import app.preferences.Preferences
import com.mixpanel.android.mpmetrics.MixpanelAPI
import util.ViewUtils

class AboutUsActivity : BaseActivity() {

    var binding: IconTextBinding? = null
    val viewModel by viewModels<AboutUsViewModel>()
    var injected = false

    init {
        // Runs inject() once a context is available
        addOnContextAvailableListener(ContextAvailableListener(this, 5))
    }

    override fun initViewBinding() {
        // setContentView returns a platform type, so the safe calls inside apply skip the wiring
        // when no binding comes back; binding stays null until this method runs.
        binding = DataBindingUtil.setContentView<IconTextBinding>(this, R.layout.activity_about_us)
            .apply {
                this?.lifecycleOwner = this@AboutUsActivity
                this?.setViewModel(this@AboutUsActivity.viewModel)
            }
    }

    override fun inject() {
        // The flag is set before the lookups, so any later call returns at once.
        if (!injected){
            injected = true
            val appComponent = (generatedComponent() as AppComponent).singletonComponent
            BaseActivity_MembersInjector.injectPreferences(this, appComponent.preferencesProvider.get() as Preferences)
            BaseActivity_MembersInjector.injectMixpanelAPI(this, appComponent.mixpanelApiProvider.get() as MixpanelAPI)
        }
    }

    override fun observeViewModel() {
        viewModel.itemClickedLiveData.observe(this, LiveDataObserver(19, ViewEventDispatcher(this, 6)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The label is the localized version word, a colon and a fixed literal; the safe call
        // skips it if binding is still null at this point.
        binding?.setText("${getString(R.string.version)}: 2.9.0")
    }

    override fun setStatusBarColor() { }

    override fun showNetworkStatus(b: Boolean) {
        ViewUtils.showNetworkBanner(this, b)
    }
}
