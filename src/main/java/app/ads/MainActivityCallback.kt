/*
 * Dispatches one of three kinds of result to the main activity, chosen by the type given at
 * construction: Play Core update info for types 0 and 1, and a wrapped ads response for every
 * other type. Type 0 may start a flexible in-app update, type 1 may show the update dialog, and
 * the ads branch builds a one-time pop-up ad dialog from the first sorted inline ad and wires its
 * button to OpenDealAction. The activity's isDataLoaded flag is the shared state that keeps the
 * pop-up from being built twice.
 */
package app.ads

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.binding.ResultCardBinding
import app.callbacks.ViewEventDispatcher
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.flight_adds.AdsData
import com.velvelio.cheapflights.data.model.flight_adds.AdsResponse
import com.velvelio.cheapflights.utils.analytics.AnalyticsEvent
import com.velvelio.cheapflights.view.main.MainActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import app.event.Event
import kotlinx.coroutines.launch
import logging.Logger as Logger2
import org.json.JSONObject
import app.compare.AdComparator
import app.deals.DealClickListener
import main.DismissListener
import util.ViewUtils

/**
 * Callbacks of [MainActivity]:
 * 0 = starts the update flow when an app update is available,
 * 1 = shows the update dialog once the update is downloaded,
 * 2 = shows the pop-up ad for the first ads response.
 */
class MainActivityCallback(private val activity: MainActivity, private val type: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                // The unchecked cast throws ClassCastException if type 0 is paired with any other
                // result type; the same holds for the casts in the other branches.
                val info = o as AppUpdateInfo
                // The flow starts only when an update is available and the flexible type is
                // allowed; any other combination just logs.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
                ) {
                    Logger2.log()
                    activity.appUpdateManager?.startUpdateFlowForResult(
                        info,
                        activity,
                        AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
                        1
                    )
                } else {
                    Logger2.log()
                }
            }
            1 -> {
                val info = o as AppUpdateInfo
                // Only install status 11 shows the dialog; other statuses do nothing.
                if (info.installStatus() == 11) {
                    activity.showUpdateDialog()
                }
            }
            else -> {
                val event = o as Event<*>
                if (!activity.isDataLoaded) {
                    val content = event.content as AdsResponse?
                    if (content != null) {
                        // The flag is set before the inline list is checked, so a response with a
                        // null or empty list still prevents any later pop-up.
                        activity.isDataLoaded = true
                        val inlineItems = content.inlineItems
                        // Only the first item after sorting with AdComparator(8) is shown; a null
                        // inline list makes sorted null and skips the dialog.
                        val sorted = inlineItems?.sortedWith(AdComparator(8))

                        val adsData: AdsData? = sorted?.firstOrNull()
                        if (adsData != null) {
                            val viewModel = activity.viewModel
                            // Mixpanel and analytics logging sit in their own try block, so an
                            // exception is printed and the impression fetch and dialog still go
                            // ahead.
                            try {
                                val eventProperties = JSONObject()
                                eventProperties.put("Provider", adsData.site)
                                eventProperties.put("Ads_placement", "Popup")
                                eventProperties.put("Ads position", 0)
                                eventProperties.put("Ads type", "Normal")
                                viewModel.mixpanelApi.track("Clicked ads", eventProperties)

                                val analyticsManager = viewModel.analyticsManager
                                val countryCode = viewModel.getRegion()?.countryCode ?: ""
                                val currencyCode = viewModel.getRegion()?.currencyCode ?: ""
                                analyticsManager.logEvent(
                                    AnalyticsEvent.ADImpressionNative(
                                        countryCode,
                                        currencyCode,
                                        "pop_up_ad",
                                        "kayak"
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // Null when ViewUtils cannot build a URL from the region domain and
                            // the ad's impression URL, in which case the request is skipped;
                            // otherwise it is launched in viewModelScope without waiting for it.
                            val impressionUrl =
                                ViewUtils.buildImpressionUrl(viewModel.getRegion()?.fullDomainName, adsData.impressionUrl)
                            if (impressionUrl != null) {
                                viewModel.viewModelScope.launch {
                                    viewModel.fetchByKey(impressionUrl)
                                }
                            }

                            val airlineLogo =
                                ViewUtils.resolveLogoUrl(adsData.logoUrl, activity.preferences)

                            val airlineName = adsData.headline ?: ""
                            val providerName = adsData.description ?: ""
                            // A missing booking text falls back to the localized view_deal string.
                            val buttonText = adsData.bookingButtonText ?: activity.getString(R.string.view_deal)
                            // Created here but run only when the action button is clicked, through
                            // DealClickListener.
                            val listener = OpenDealAction(activity, adsData, airlineLogo)

                            val dialog = Dialog(activity, R.style.Base_Theme_AppCompat_Light_Dialog_Alert)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setCancelable(true)

                            val dialogView = DataBindingUtil.inflate<ResultCardBinding>(
                                LayoutInflater.from(activity),
                                R.layout.dialog_popup_ad,
                                null,
                                false
                            )
                            dialog.setContentView(dialogView.root)
                            dialog.window!!.setLayout(-1, -2)
                            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))

                            // The ad headline is shown in subtitleView and the description in
                            // titleView.
                            dialogView.subtitleView.text = airlineName  // airName
                            dialogView.titleView.text = providerName    // airProvider
                            dialogView.actionButton.text = buttonText  // buyBtn
                            ViewUtils.loadImage(
                                dialogView.badgeIcon, activity, airlineLogo,
                                ViewEventDispatcher(dialogView, 1)
                            )
                            "airlineLogo: ".plus(airlineLogo)
                            Logger2.log()
                            // The action button hands both the dialog and OpenDealAction to
                            // DealClickListener, while the icon only gets the dialog through
                            // DismissListener.
                            dialogView.actionButton.setOnClickListener(DealClickListener(dialog, listener, 0))
                            dialogView.iconView.setOnClickListener(DismissListener(dialog, 0))
                            dialog.show()
                        }
                    }
                }
            }
        }
    }
}
