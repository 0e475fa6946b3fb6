/*
 * Shows a flight deal's booking page inside a WebView, with a header that names the provider and
 * shows its logo. Injection runs once, when the context becomes available, so preferences are
 * ready by the time onCreate reads them. onCreate takes the deal extras and the region
 * preferences, builds a redirect URL on the booking host, fills the header and loads the URL. Back
 * presses from the dispatcher, the back key and item clicks in the view model all end in the exit
 * dialog; the back key first steps back through the WebView history. The coroutine scope is
 * cancelled on pause, and each later resume hides the header.
 */
package com.velvelio.cheapflights.view.search_trip.book_flight

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.NotifStatus
import com.velvelio.cheapflights.view.base.BaseActivity
import com.velvelio.cheapflights.view.base.BaseActivity_MembersInjector
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity

import app.di.AppComponent
import app.bookflight.ui.BookFlightLoadingHandler
import app.bookflight.ui.BookFlightWebViewClient
import app.bookflight.ui.WebPageViewModel
import androidx.core.content.ContextCompat
import app.binding.WebViewBinding
import app.callbacks.LiveDataObserver
import app.preferences.Preferences
import coil.load
import com.mixpanel.android.mpmetrics.MixpanelAPI
import logging.Logger
import network.NetworkModule
import app.preferences.AppPreferences
import app.render.FontTypefaceSpan
import util.ViewUtils

import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

import org.json.JSONException

class BookFlightActivity : BaseActivity() {
    init {
        // The listener fires during super.onCreate, before onCreate reads preferences on the
        // following lines.
        addOnContextAvailableListener { inject() }
    }

    /**
     * Bound to the main thread. onPause cancels it and nothing recreates it, so once cancelled it
     * stays cancelled for the life of the activity.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    var binding: WebViewBinding? = null
    val viewModel: WebPageViewModel by viewModels()

    var injected = false
    override fun inject() {
        // This method ensures that injection into Activity is performed exactly once
        if (!injected) {
            injected = true
            // The cast throws ClassCastException if the generated component is not an
            // AppComponent.
            val singletonComponent = (this.generatedComponent() as AppComponent).singletonComponent
            BaseActivity_MembersInjector.injectPreferences(this, singletonComponent.preferencesProvider.get() as Preferences)
            BaseActivity_MembersInjector.injectMixpanelAPI(this, singletonComponent.mixpanelApiProvider.get() as MixpanelAPI)
        }
    }

    companion object{
        const val DEFAULT_CODE = 0
    }

    override fun showNetworkStatus(isConnected: Boolean) {
        ViewUtils.showNetworkStatus(this, isConnected)
    }

    override fun setStatusBarColor() {
        ViewUtils.setLightStatusBar(this, true)
        ViewUtils.setStatusBarColor(
            this, ContextCompat.getColor(
                this, R.color.colorBlue
            )
        )
    }

    /**
     * The binding is nullable, and later view access goes through safe calls, so views that are
     * absent are skipped instead of crashing.
     */
    override fun initViewBinding() {
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_book_flight
        )
        binding?.also {
            it.lifecycleOwner = this
            it.setViewModel(viewModel)
        }
    }

    override fun observeViewModel() {
        // Each emission builds and shows a new exit dialog.
        viewModel.itemClickedLiveData.observe(this) {
            showExitDialog()
        }
        viewModel.loading.observe(this, LiveDataObserver(18, BookFlightLoadingHandler(this, 0)))
        viewModel.itemClickedLiveData.observe(this, LiveDataObserver(18, BookFlightLoadingHandler(this, 1)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (preferences as AppPreferences).notifStatus =
            if(intent.action == "FROM_AD_NOTIF"){
                NotifStatus.DO_NOTHING
            }else{
                NotifStatus.DENIED
            }

        // Enabled from the start and tied to this lifecycle, so back gestures routed through the
        // dispatcher open the exit dialog instead of finishing the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })

        // Missing extras become empty strings rather than null.
        val dealUrl = intent.getStringExtra("dealUrl") ?: ""
        val providerName = intent.getStringExtra("providerName") ?: ""
        val providerImage = intent.getStringExtra("providerImage") ?: ""
        val providerImageType = intent.getStringExtra("providerImageType") ?: ""
        // With no stored region, the page is requested for country us in USD.
        var mCountryCode = (preferences as AppPreferences).region?.countryCode ?: "us"
        var currencyCode = (preferences as AppPreferences).region?.currencyCode ?: "USD"
        var encoding = ""
        try {

            encoding = URLEncoder.encode(dealUrl, "utf-8")
        } catch (e: Exception) {
            Logger.error(e)
        }
        // Falls back to "4" when the key is missing or holds null.
        val string = (preferences as AppPreferences).sharedPreferences.getString("cluster_val", "4") ?: "4"
        // The redirect host is a setting; left empty, it is the app's server.
        val host = getString(R.string.booking_redirect_host).ifEmpty { NetworkModule.baseUrl }.trimEnd('/')
        // For example: <host>/book/flight?cluster=4&countryCode=us&url=<encoded
        // deal>&currency=USD. The other values are inserted without encoding.
        val url = "$host/book/flight?cluster=$string&countryCode=$mCountryCode&url=$encoding&currency=$currencyCode"
        Logger.debug()
        val mProviderName = providerName.trim().toString()
        if (providerImageType == "svg") {
            binding?.headerView?.arrowIcon?.let { ViewUtils.show(it) }
            binding?.headerView?.arrowIcon?.let {
                // The icon is shown before loading starts, and the lambda hides it again when
                // ViewUtils invokes it.
                ViewUtils.loadSvg(it, this, providerImage) {
                    binding?.headerView?.arrowIcon?.let { icon -> ViewUtils.hide(icon) }
                }
            }
        } else {
            val providerImgUrl = SearchResultActivity.searchParams?.get(providerImage)
            if (providerImgUrl != null) {
                try {
                    val jorarray = providerImgUrl.toString()
                    val splitted = jorarray.split(",")
                    var imageUrl: String? = null
                    for (s in splitted) {
                        if (s.contains("larger")) {
                            imageUrl = s.substring(s.indexOf("=") + 1)
                            imageUrl = imageUrl.replace("{", "")
                            imageUrl = imageUrl.replace("}", "")
                            break
                        }
                    }
                    // The icon stays in its current state unless a non-empty URL was found; Coil
                    // then loads it.
                    if (imageUrl != null && imageUrl.isNotEmpty()) {
                        binding?.headerView?.arrowIcon?.let { ViewUtils.show(it) }
                        binding?.headerView?.arrowIcon?.let {
                            it.load(imageUrl)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        var lang = resources.configuration.locale.language
        // English locales get the header layout, and every other language gets the body layout.
        if (lang == "en") {
            binding?.headerView?.headerLayout?.let { ViewUtils.show(it) }
            binding?.headerView?.bodyLayout?.let { ViewUtils.hide(it) }
        } else {
            binding?.headerView?.headerLayout?.let { ViewUtils.hide(it) }
            binding?.headerView?.bodyLayout?.let { ViewUtils.show(it) }
        }

        binding?.titleView?.text = mProviderName

        val welcome = getString(R.string.go_to)
        val text = "$welcome $mProviderName"

        val s = SpannableString(text)
        // The app ships no font files: the regular and bold system faces stand in.
        val tf = Typeface.DEFAULT
        // Example: if go_to were "Go to" and the provider "Acme", the text "Go to Acme" gets
        // regular style over 0–5 and bold over 6–10; the +1 skips the joining space.
        s.setSpan(FontTypefaceSpan(tf), 0, welcome.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tfBold = Typeface.DEFAULT_BOLD
        s.setSpan(
            FontTypefaceSpan(tfBold),
            welcome.length + 1,
            s.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding?.headerView?.titleView?.text = s
        binding?.headerView?.subtitleView?.text = getString(R.string.book_your_flights_on) + " " + mProviderName + " " + getString(R.string.and_complete_a_booking_there)

        // JavaScript and DOM storage are on for the booking page; the wide viewport and overview
        // mode fit the page to the screen width, and pinch zoom is allowed.
        val webSettings = binding?.webView?.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.loadsImagesAutomatically = true
        binding?.webView?.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webSettings?.domStorageEnabled = true
        webSettings?.builtInZoomControls = true
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true

        binding?.webView?.webViewClient = BookFlightWebViewClient(this)
        binding?.webView?.loadUrl(url)
    }

    /**
     * Not cancelable, so only its two buttons close it. Each call inflates a fresh dialog.
     */
    fun showExitDialog() {
        val dialog = Dialog(this, R.style.dialogBookingExitTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)

        dialog.setContentView(R.layout.dialog_exit_booking)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        val dialogCancelBtn = dialog.findViewById(R.id.dialogCancelBtn) as TextView
        val dialogExitBtn = dialog.findViewById(R.id.dialogExitBtn) as TextView
        val dialogTitle = dialog.findViewById(R.id.dialogTitle) as TextView
        val dialogSubTitle = dialog.findViewById(R.id.dialogSubTitle) as TextView

        dialogTitle.text = getString(R.string.book_your_flight)
        dialogSubTitle.text = getString(R.string.once_you_complete_your_booking)
        dialogCancelBtn.text = getString(R.string.keep_booking)
        dialogExitBtn.text = getString(R.string.exit_booking)

        // Exit dismisses the dialog before finishing, so the activity does not close with the
        // dialog still attached.
        dialogExitBtn.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialogCancelBtn.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }


    /**
     * Handles the back key on key-down by history index: 0 finishes without asking, 1 shows the
     * exit dialog, and anything else goes back one page. With three pages (index 2), one press
     * goes back to index 1 and the next press asks. Returning true stops the default back
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.action == KeyEvent.ACTION_DOWN) {
            when (binding?.webView?.copyBackForwardList()?.currentIndex) {
                1 -> {
                    showExitDialog()
                }
                0 -> {
                    finish()
                }
                else -> {
                    binding?.webView?.goBack()
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Once this has run, the scope reports inactive on every later resume.
     */
    override fun onPause() {
        super.onPause()
        coroutineScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The scope is still active only on the first resume after creation; after any pause the
        // header is hidden.
        if (coroutineScope.isActive) {
            // coroutineScope is still active
        } else {
            // coroutineScope has been cancelled
            binding?.headerView?.root?.let { ViewUtils.hide(it) }
        }

    }
}
