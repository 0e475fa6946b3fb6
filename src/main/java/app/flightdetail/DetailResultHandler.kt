/*
 * Reacts to observed events on the flight detail screen, choosing the reaction by resultId. The
 * reactions are a header click that goes back, trip details that fill the provider, leg and footer
 * lists or report an error, placeholder visibility, errors that show a fallback list or a retry
 * prompt, deal clicks that log analytics and open booking, visible-row counts, and a session that
 * reruns the search. Every branch casts the value to Event and reads its content, so any other
 * value type throws ClassCastException. Branches work directly on the activity's adapters, binding
 * and view model, and retries and dismissals go back through DetailActionCallback.
 */
package app.flightdetail

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.event.Event
import logging.Logger as Logger2
import app.preferences.AppPreferences
import util.createDialog
import util.gone
import util.show
import util.showRetry
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.detail.TripDetails
import com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.Provider
import com.velvelio.cheapflights.data.model.session.Session
import com.velvelio.cheapflights.utils.analytics.AnalyticsEvent
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.book_flight.BookFlightActivity
import com.velvelio.cheapflights.view.search_trip.details.FlightDetailActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch

class DetailResultHandler(
    val activity: FlightDetailActivity,
    val resultId: Int,
) : (Any?) -> Any? {

    /**
     * Null content is ignored in every branch except the last, which also checks for a non-empty
     * session string; the result is always Unit.
     */
    override operator fun invoke(value: Any?): Any? {
        when (resultId) {
            0 -> {
                val event = value as Event<*>
                // Only a click on the header image counts as going back; clicks on other views do
                // nothing.
                val clickDescription = event.getContent() as View?
                if (clickDescription != null && clickDescription.id == R.id.imgHeader) {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            1 -> {
                val event = value as Event<*>
                val data = event.getContent() as TripDetails?
                if (data != null) {
                    if (data.err == true) {
                        val error = data.errorDetails
                        // A missing session is handled silently by fetching trips again on the
                        // view model's scope, with no dialog; any other error code shows the error
                        // dialog.
                        if (error?.code == "SESSION_NOT_FOUND") {
                            val viewModel = activity.viewModel
                            viewModel.viewModelScope.launch {
                                viewModel.fetchTrips()
                            }
                        } else {
                            val title = activity.getString(R.string.title_error)
                            val description = data.errorMessage ?: activity.getString(R.string.something_went_wrong)
                            val dialogPositive = activity.getString(R.string.ok)
                            // The dialog gets callback id 1, which finishes the activity, and a
                            // non-cancelable flag of false; the empty string is passed as the
                            // negative button text.
                            createDialog(
                                activity,
                                title,
                                description,
                                dialogPositive,
                                "",
                                false,
                                DetailActionCallback(activity, 1),
                            ).show()
                        }
                    } else {
                        // Keeps the providers on the activity so the options adapter and later
                        // branches read the same list.
                        activity.pendingItems = data.providers as MutableList<Provider>
                        with(activity.optionsAdapter) {
                            val list = activity.pendingItems ?: ArrayList()
                            this.providers = list
                            val count = activity.pendingItems?.size ?: 0
                            // Caps the initially shown provider rows at three, for example 5
                            // providers show 3 and 2 providers show 2; the adapter's own toggle
                            // expands the rest.
                            this.visibleCount = if (count <= 3) count else 3
                            submitList(activity.pendingItems)
                        }
                        activity.headerAdapter.let { adapter ->
                            val legs = data.legs
                            // The logos are set before submitList so rows bound from the new list
                            // already have them.
                            adapter.legs = activity.airlineLogos
                            adapter.submitList(legs)
                        }
                        // The footer is cleared here because it only holds the fallback provider
                        // list shown on errors.
                        activity.footerAdapter.submitList(emptyList<Provider>())
                        val binding = activity.binding
                        binding?.inboundList?.show()
                        binding?.multiCityList?.gone()
                        binding?.coordinatorRoot?.show()
                        // Shows the bottom sheet collapsed at the bs_peek height; contentFrame
                        // must exist in the binding or this throws.
                        BottomSheetBehavior.from(binding?.contentFrame!!).apply {
                            peekHeight = activity.resources.getDimension(R.dimen.bs_peek).toInt()
                            state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                }
            }
            2 -> {
                val event = value as Event<*>
                val isVisible = event.getContent() as Boolean?
                if (isVisible != null) {
                    val tripCategory = activity.tripType
                    // A one_way trip toggles the multiMock placeholder, while round_trip and
                    // multi_city toggle singleMock; any other trip type leaves both untouched.
                    val visibility = when (tripCategory) {
                        "one_way" -> activity.binding?.multiMock?.root
                        "round_trip", "multi_city" -> activity.binding?.singleMock?.root
                        else -> null
                    }
                    visibility?.visibility = if (isVisible) View.VISIBLE else View.GONE
                }
            }
            3 -> {
                val errorEvent = value as Event<*>
                val errorContent = errorEvent.getContent() as String?
                if (errorContent != null && errorContent.length > 0) {
                    Logger2.log()
                    // Connection-abort and host-resolution messages mean the network dropped, so
                    // the user gets a retry prompt. Any other non-empty error shows the activity's
                    // providers in the footer list with the bottom sheet expanded.
                    if (errorContent != "Software caused connection abort" &&
                        !errorContent.contains("Unable to resolve host")
                    ) {
                        activity.footerAdapter.submitList(activity.providers)
                        activity.binding?.inboundList?.gone()
                        activity.binding?.multiCityList?.show()
                        activity.binding?.coordinatorRoot?.show()
                        BottomSheetBehavior.from(activity.binding?.contentFrame!!).state = BottomSheetBehavior.STATE_EXPANDED
                    } else {
                        // Retry callback id 2 reruns searchFlights, passing empty strings for
                        // missing ids.
                        showRetry(activity, DetailActionCallback(activity, 2))
                    }
                }
            }
            4 -> {
                val payload = value as Event<*>
                val providerContent = payload.getContent() as Provider?
                if (providerContent != null) {
                    // Destination is the arrival city of the last location and origin the
                    // departure city of the first, so a multi-leg search logs its overall
                    // endpoints; both become empty when there are no locations.
                    val dest = MainActivity.locations.lastOrNull()?.arrival?.cityname ?: ""
                    val origin = MainActivity.locations.firstOrNull()?.departure?.cityname ?: ""
                    // With no stored traveller, the count falls back to 1.
                    val tsize = (activity.preferences as AppPreferences).traveller()?.totCount ?: 1
                    val regionCode = (activity.preferences as AppPreferences).regionModel()
                    val seat = (activity.preferences as AppPreferences).cabinClass()
                    // Maps the stored one-letter cabin code to the analytics name, for example "p"
                    // to "premiumEconomy"; an unknown or null code logs an empty string.
                    val resolveResult = when (seat) {
                        "e" -> "economy"
                        "b" -> "business"
                        "f" -> "first"
                        "p" -> "premiumEconomy"
                        else -> ""
                    }
                    val providerSales = providerContent.name.orEmpty()
                    val country = regionCode?.countryCode ?: ""
                    activity.analyticsManager.logEvent(
                        AnalyticsEvent.ProviderButton(
                            providerSales,
                            "View deal",
                            resolveResult,
                            tsize,
                            country,
                            origin,
                            dest,
                        )
                    )
                    // The booking screen gets the deal URL, provider name and logo, with the image
                    // type always "normal".
                    val openerIntent = Intent(activity, BookFlightActivity::class.java)
                    openerIntent.putExtra("dealUrl", providerContent.url)
                    openerIntent.putExtra("providerName", providerContent.name)
                    openerIntent.putExtra("providerImage", providerContent.logo)
                    openerIntent.putExtra("providerImageType", "normal")
                    activity.startActivity(openerIntent)
                }
            }
            // Sets the visible row count directly and redraws the whole list, since the count
            // changes the item count and the position of the footer rows.
            5 -> {
                val event = value as Event<*>
                val count = event.getContent() as Int?
                if (count != null) {
                    activity.optionsAdapter.visibleCount = count
                    activity.optionsAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                val event = value as Event<*>
                val session = event.getContent() as Session?
                val hasSession = session?.session ?: ""
                // Reruns the search only when a session value is present and non-empty.
                if (session != null && hasSession.isNotEmpty()) {
                    activity.viewModel.searchFlights(
                        activity.searchId ?: "",
                        activity.resultId ?: "",
                    )
                }
            }
        }
        return Unit
    }
}
