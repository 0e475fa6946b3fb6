/*
 * Displays an ad notification's title and message, then either runs a delayed ad show or requests
 * ads, and sends a chosen ad to the booking screen. onCreate reads the NotificationData extra and
 * saves it off the main thread. It then fills the layout and branches on the time since
 * preferences.lastCall. Recent calls run DelayedAdShow, while older ones switch
 * preferences.onlyViewDeal, reschedule the stored notification alarm and request an ad. Ads arrive
 * through adsLiveData, and a chosen ad is handled in handleAdClick. Back or the close button opens
 * MainActivity and finishes this activity.
 */
package com.velvelio.cheapflights.view.local_ad

import app.click.ClickListener
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.CompAdsData
import com.velvelio.cheapflights.data.model.NotifCall
import com.velvelio.cheapflights.data.model.NotifStatus
import com.velvelio.cheapflights.data.model.NotificationData
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.flight_adds.AdsData
import com.velvelio.cheapflights.utils.analytics.AnalyticsEvent
import com.velvelio.cheapflights.utils.analytics.AnalyticsManager
import com.velvelio.cheapflights.view.InjectingActivity
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.book_flight.BookFlightActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityShowAdBinding
import util.toLocation
import java.time.OffsetDateTime
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ads.AdsAdapter
import ads.DelayedAdShow
import app.callbacks.LiveDataObserver
import app.callbacks.ViewEventDispatcher
import ads.AdsViewModel
import logging.Logger
import alarm.AlarmScheduler

@AndroidEntryPoint
class ShowAdActivity :
    InjectingActivity(1),
    ClickListener {

    var binding: ActivityShowAdBinding? = null

    private val viewModel: AdsViewModel by viewModels()

    var notificationData: NotificationData? = null

    /**
     * Read for the first time in onCreate. The activity is passed as the adapter's third argument,
     * and it implements ClickListener.
     */
    val adapterLazy = lazy { AdsAdapter(viewModel, preferences, this) }

    /**
     * Read from preferences once, on first use. When it is null, handleAdClick sends empty region
     * and currency strings.
     */
    private val region: RegionModel? by lazy { preferences.region }

    @Inject
    lateinit var alarmScheduler: AlarmScheduler

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun initViewBinding() {}

    override fun setStatusBarColor() {}

    override fun observeViewModel() {
        viewModel.adsLiveData.observe(this, LiveDataObserver(5, ViewEventDispatcher(this, 5)))
    }

    /**
     * Back does not return to the previous screen. It always starts MainActivity and then finishes
     * this activity.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onAdClick(itemData: AdsData) {
        handleAdClick(itemData)
    }

    override fun onCompAdClick(itemData: CompAdsData) {

    }

    /**
     * A null ad requests ads and returns; they come back through adsLiveData (shown as a list, or
     * opened here when the first is the notification's ad) or a row tap. A real ad
     * is logged, opened in the booking screen as svg, and this activity finishes.
     */
    fun handleAdClick(ad: AdsData?) {
        if (ad == null) {
            Logger.tag("AD-FLOW").log()
            return viewModel.getAd()
        }
        val providerImg = ad.logoUrl.toLocation(preferences)

        // The button text falls back to "View deal" when the notification has no ad or the ad has
        // no text.
        analyticsManager.logEvent(
            AnalyticsEvent.ADClickNativeKayak(
                buttonText = notificationData?.ad?.bookingButtonText ?: "View deal",
                region = region?.countryCode ?: "",
                currency = region?.currencyCode ?: "",
                adType = "native_ad"
            )
        )

        Intent(this, BookFlightActivity::class.java).apply {
            action = "FROM_AD_NOTIF"
            putExtra("dealUrl", ad.deepLink)
            putExtra("providerName", ad.site)
            putExtra("providerImage", providerImg)
            putExtra("providerImageType", "svg")
            startActivity(this)
        }
        // Finishing after starting the booking screen removes this activity, so going back from
        // booking does not land here.
        finish()
    }

    override fun showNetworkStatus(isConnected: Boolean) {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflated = ActivityShowAdBinding.inflate(layoutInflater)
        binding = inflated
        setContentView(inflated.root)

        // Reset on every creation. Only the older-call branch below raises it to VIEW_DEAL_ONLY.
        preferences.onlyViewDeal = NotifStatus.DO_NOTHING

        @Suppress("DEPRECATION")
        notificationData = intent.getSerializableExtra("data") as? NotificationData
        notificationData?.let {
            // Runs on the IO dispatcher in lifecycleScope, so the save is cancelled if the
            // activity is destroyed first.
            lifecycleScope.launch(Dispatchers.IO) { viewModel.saveNotification(it) }
        }

        val title =
            if (Locale.getDefault().language == "en") {
                SpannableString("Cheap Flights").apply {
                    // "Cheap Flights" has 13 characters. Indices 0–5 make "Cheap" bold and 6–13
                    // cover "Flights", leaving the space at 5 unstyled.
                    setSpan(StyleSpan(Typeface.BOLD), 0, 5, 0)
                    setSpan(StyleSpan(Typeface.NORMAL), 6, 13, 0)
                }
            } else {
                getString(R.string.app_name)
            }

        // The title, subtitle and message are written both to the nested content views and to the
        // top-level views.
        binding?.content?.title?.text = title
        binding?.content?.subtitle?.text = notificationData?.title
        binding?.content?.message?.text = notificationData?.message
        binding?.subtitle?.text = notificationData?.title
        binding?.message?.text = notificationData?.message
        binding?.list?.apply {
            layoutManager = LinearLayoutManager(this@ShowAdActivity)
            adapter = this@ShowAdActivity.adapterLazy.value
        }

        // The ad call is logged only when the notification carries an ad.
        notificationData?.ad?.let { viewModel.logAdCall(it) }
        // Elapsed milliseconds since the last call. For example, a call 10 minutes ago gives
        // 600,000, which is below 19 × 60 × 1000 = 1,140,000, so the delayed show runs.
        val sessionCallCas =
            System.currentTimeMillis() - preferences.lastCall

        Logger.log()
        // Less than 19 minutes since the last ad session call
        if (sessionCallCas < 19 * 60 * 1000) {
            Logger.log()
            lifecycleScope.launch {
                DelayedAdShow(this@ShowAdActivity).show()
            }
        } else {
            Logger.log()
            // Any failure while rescheduling is logged and swallowed, so getAd below still runs.
            try {
                preferences.onlyViewDeal = NotifStatus.VIEW_DEAL_ONLY

                // A stored call is cleared by replacing it with an empty NotifCall. Its data is
                // then rescheduled to trigger now. When no call data is stored, nothing is
                // scheduled.
                preferences.call?.notifData?.let {
                    preferences.call = NotifCall()
                    it.triggerTime = OffsetDateTime.now()
                    alarmScheduler.schedule(it)
                    Logger.tag("Notif").log()
                }
            } catch (e: Exception) {
                Logger.tag("Notif").e()
            }
            // The result comes back through adsLiveData, which observeViewModel watches.
            viewModel.getAd()
        }

        // The close button shares the back behaviour, so it also opens MainActivity.
        binding?.closeButton?.setOnClickListener { onBackPressed() }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
