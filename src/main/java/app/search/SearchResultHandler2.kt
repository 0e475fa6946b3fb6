/*
 * Routes one kind of update to a SearchResultActivity, choosing the behaviour once through the
 * branch number given at construction and running it each time the object is invoked with a value.
 * Most branches cast the value to an Event, take its content with getContentIfNotHandled, and stop
 * when that yields null. Branches 7 and 11 take a plain String and a favourites list instead. The
 * branches share state only through the activity and its viewModel. currentPage and selectedTab
 * bound the delayed tasks launched on lifecycleScope, itemList links favourites to result rows,
 * and sortOrder, priceState and mutableCities carry sort choices.
 */
package app.search

import android.content.Intent
import app.compare.AdComparator
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.androidbolts.topsheet.TopSheetBehavior
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.favorite.Favorite
import com.velvelio.cheapflights.data.model.flight_adds.AdsData
import com.velvelio.cheapflights.data.model.flight_adds.AdsResponse
import com.velvelio.cheapflights.data.model.search_result.ResultClickData
import com.velvelio.cheapflights.data.model.search_result.result.SearchResult
import com.velvelio.cheapflights.data.model.search_result.result.filter.FilterItem
import com.velvelio.cheapflights.data.model.search_result.result.index_with_ads.IndexWithAd
import com.velvelio.cheapflights.data.model.search_result.result.sortmap.SortMap
import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset
import com.velvelio.cheapflights.data.model.session.Session
import com.velvelio.cheapflights.utils.analytics.AnalyticsEvent
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.profile.currency.CurrencyActivity
import com.velvelio.cheapflights.view.search_trip.book_flight.BookFlightActivity
import com.velvelio.cheapflights.view.search_trip.details.FlightDetailActivity
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import util.ViewUtils

/**
 * Implements (Any?) -> Unit so an instance can be passed wherever a one-argument callback is
 * expected. branch stays fixed for the instance's life and picks the case in invoke, while
 * activity supplies every view, adapter, counter and viewModel the cases touch.
 */
class SearchResultHandler2(val activity: SearchResultActivity, val branch: Int) : (Any?) -> Unit {

        override operator fun invoke(o: Any?) {
            // Branches 0 to 11 each have their own case; any other number, negative ones included,
            // is handled as a Session event.
            when (branch) {
                0 -> {
                    // The cast checks only the Event class, because its type argument is erased at
                    // runtime.
                    val event = o as Event<Boolean>
                    // A null from getContentIfNotHandled ends the call without touching any view.
                    val isLoading = event.getContentIfNotHandled() ?: return

                    // Each trip type drives one of the three layouts from isLoading and hides the
                    // other two. For example, round_trip with isLoading true shows summaryLayout
                    // and hides the error and loading layouts. A null tripType, or any other
                    // string, matches no case and leaves all three as they were.
                    when (activity.tripType) {
                        "one_way" -> {
                            activity.binding?.apply {
                                errorLayout?.visibility = if (isLoading) View.VISIBLE else View.GONE
                                summaryLayout?.let { ViewUtils.hide(it) }
                                loadingLayout?.let { ViewUtils.hide(it) }
                            }
                        }

                        "round_trip" -> {
                            activity.binding?.apply {
                                errorLayout?.let { ViewUtils.hide(it) }
                                summaryLayout?.visibility = if (isLoading) View.VISIBLE else View.GONE
                                loadingLayout?.let { ViewUtils.hide(it) }
                            }
                        }

                        "multi_city" -> {
                            activity.binding?.apply {
                                errorLayout?.let { ViewUtils.hide(it) }
                                summaryLayout?.let { ViewUtils.hide(it) }
                                loadingLayout?.visibility = if (isLoading) View.VISIBLE else View.GONE
                            }
                        }
                    }

                    // A load in progress turns refresh off, whatever the trip type; showSearchResults turns it back on.
                    activity.binding?.refreshLayout?.let {
                        // Only true is acted on, so a false value leaves isEnabled as it stands.
                        if (isLoading) it.isEnabled = false
                    }
                }

                1 -> {
                    val event = o as Event<HashMap<Int, String>>
                    // Key 1 carries completion text and key 2 a failure message. Key 1 wins when
                    // both are non-empty, and a map with neither has no effect.
                    val map = event.getContentIfNotHandled() ?: return
                    if (!map[1].isNullOrEmpty()) {
                        Logger.tag(
                            "API_FLOW"
                        ).log()
                        Logger.debug(
                            "result complete == true ... ${map[1]}",

                            )
                        activity.fetchFirstPage()
                    } else if (!map[2].isNullOrEmpty()) {
                        // The !! is backed by the isNullOrEmpty test just above.
                        val textMessage = map[2]!!

                        Logger.tag(
                            "API_FLOW"
                        ).log()
                        // The abort message must match exactly, but the host message is a
                        // substring test. A message reading Unable to resolve host followed by any
                        // host name still goes to the dialog.
                        if (textMessage == "Software caused connection abort" || textMessage.contains(
                                "Unable to resolve host"
                            )
                        ) {
                            Logger.debug("network error $textMessage")

                            // The dialog is built by SearchResultFactory with selector 4 and shown
                            // over the activity.
                            val dialog = SearchResultFactory(activity, 4)
                            ViewUtils.showDialog(
                                activity, dialog
                            )
                        } else if (setOf(
                                "unknown", "unexpected end of stream", "timeout"
                            ).contains(textMessage)
                        ) {
                            // lifecycleScope ties the coroutine to the activity's lifecycle, so
                            // the task is cancelled once that lifecycle is destroyed.
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                searchRetryTask(activity, textMessage)
                            }
                        } else if (textMessage == "Bad Request") {
                            // A Bad Request resends the trip type, falling back to one_way when
                            // tripType is null.
                            activity.viewModel.setTripType(activity.tripType ?: "one_way")
                        } else {
                            // Retry a limited number of times before showing what was found so far
                            if (activity.selectedTab <= 2) {
                                activity.selectedTab++
                                activity.lifecycleScope.launch(Dispatchers.Main) {
                                    searchDelayTask(activity)
                                }
                            } else {
                                // Once the counter passes 2, every later failure comes straight
                                // here, because neither path in this class lowers selectedTab.
                                activity.showSearchResults()
                                Logger.debug("failed... $textMessage")
                            }
                        }
                        // This is logged for every failure message, whichever of the cases above
                        // ran.
                        Logger.verbose(
                            "failed complete == true ... ${map[2]}",
                            )
                    }
                }

                2 -> {
                    val event = o as Event<SearchResult>
                    val data = event.getContentIfNotHandled() ?: return
                    // Only an explicit true counts as an error; a null error flag takes the
                    // success path.
                    if (data.error == true) {
                        // The loading state is shown before either error path. A lost session
                        // clears the session, and any other error shows a dialog with a
                        // SearchErrorReporter built from this result.
                        activity.showLoadingState()
                        if (data.errorDetails?.code == "SESSION_NOT_FOUND") {
                            activity.viewModel.clearSession()
                        } else {
                            val message = activity.getString(R.string.msg_text_resources_empty)
                            ViewUtils.showErrorDialog(
                                activity, message, SearchErrorReporter(data, activity, 1)
                            )
                        }
                    } else {
                        activity.binding?.noSearchResult?.let { ViewUtils.hide(it) }
                        // Cities come from the static MainActivity.locations: the first leg's
                        // departure and the last leg's arrival. Legs A to B and B to C give
                        // departure A and arrival C. A missing list or name gives an empty string.
                        val location = MainActivity.locations
                        val departure = location.firstOrNull()?.departure?.cityname ?: ""
                        val arrival = location.lastOrNull()?.arrival?.cityname ?: ""
                        // An empty tripset is a no-result page. A null tripset passes neither this
                        // test nor the next, so only the hidden noSearchResult view changes.
                        if (data.tripset?.isEmpty() == true) {
                            activity.analyticsManager.logEvent(
                                AnalyticsEvent.NoResultFound(
                                    data.errorDetails?.code.orEmpty(),
                                    activity.currentPage.toString(),
                                    activity.regionModel?.countryCode.orEmpty(),
                                    departure, arrival
                                )
                            )
                            // If currentPage starts at 0, empty pages 0, 1 and 2 each schedule
                            // computedDelayFirstTask, and the fourth empty page shows the
                            // no-result view. The polling path below also advances currentPage, so
                            // earlier polls shrink this allowance.
                            if (activity.currentPage  <= 2) {
                                activity.currentPage++
                                activity.lifecycleScope.launch(Dispatchers.Main) {
                                    computedDelayFirstTask(activity)
                                }
                            } else {
                                activity.binding?.apply {
                                    ViewUtils.show(noSearchResult)
                                    ViewUtils.hide(emptyContainer)
                                    ViewUtils.hide(resultsList)
                                }
                                activity.showLoadingState()
                            }
                        } else if (data.tripset != null) {
                            // The result and its maps are stored before the adapter is filled,
                            // since setItems below reads priceMap and fareMap back from the
                            // activity.
                            activity.searchResult = data
                            activity.searchItems = data.tripset as MutableList<Tripset>
                            data.cheapestPrice
                            activity.priceMap = data.airlineLogos
                            activity.fareMap = data.airlineLogosHost
                            SearchResultActivity.searchParams = data.providerLogos
                            // pageSize falls back to 100 when resultcount is null, the same
                            // default the show-count test below uses.
                            activity.pageSize = data.resultcount ?: 100
                            // isSearching takes completed, or false when it is null, and is the
                            // value ResultFound reports.
                            activity.isSearching = data.completed ?: false

                            // The sort title is reset to the price label on every result page.
                            SearchResultActivity.selectedSortTitle = activity.getString(R.string.str_price)

                            activity.analyticsManager.logEvent(
                                AnalyticsEvent.ResultFound(
                                    data.errorDetails?.code.orEmpty(),
                                    activity.isSearching,
                                    activity.currentPage.toString(),
                                    activity.regionModel?.countryCode.orEmpty(),
                                    departure,
                                    arrival,
                                )
                            )

                            // Favourites must be flagged before setItems so the adapter receives
                            // them already marked. itemList is filled by branch 11, which marks
                            // the rows shown before the favourites came.
                            activity.searchItems.forEach {
                                if (activity.itemList.contains(it.tripid)) it.isFavorite = true
                            }

                            activity.flightsAdapter.setItems(
                                items = activity.searchItems,
                                names = data.airlines,
                                urls = activity.priceMap,
                                params = activity.fareMap,
                                segmentMap = data.segset,
                                id = activity.searchId,
                                type = activity.tripType
                            )

                            // completed false keeps polling, while true and null both take the
                            // else path.
                            if (data.completed == false) {
                                // Keep polling while the search is still running
                                if (activity.currentPage  <= 10) {
                                    activity.currentPage++
                                    activity.lifecycleScope.launch(Dispatchers.Main) {
                                        computedDelaySecondTask(activity)
                                    }
                                    Logger.verbose(
                                        "result complete == false ... results",
                                        )
                                    Logger.debug("${data.showcount}")
                                    Logger.debug(" / ${data.resultcount}")
                                    Logger.debug(" / ${data.completed}")
                                }
                            } else {
                                Logger.verbose(
                                    "result complete == true ... results",
                                )
                                Logger.debug("${data.showcount}")
                                Logger.debug(" / ${data.resultcount}")
                                Logger.debug(" / ${data.completed}")
                                // Missing counts default to 0 shown and 100 in total. For example,
                                // showcount 40 with resultcount 120 schedules
                                // computedDelayThirdTask, within the selectedTab limit that branch
                                // 1 also uses. Past that limit nothing is scheduled and results
                                // are not shown here.
                                if ((data.showcount ?: 0) < (data.resultcount ?: 100)) {
                                    if (activity.selectedTab <= 2) {
                                        activity.selectedTab++
                                        activity.lifecycleScope.launch(Dispatchers.Main) {
                                            computedDelayThirdTask(activity)
                                        }
                                    }
                                } else if (data.completed == true) {
                                    activity.showSearchResults()
                                }
                            }
                        }
                    }
                }

                5 -> {
                    val event = o as Event<AdsResponse>
                    val data = event.getContentIfNotHandled() ?: return
                    // A null or empty inlineItems keeps the previous selectedStopsPos. Otherwise
                    // the same list object is cleared and refilled in the order AdComparator(8)
                    // gives, so anything holding that list sees the new contents.
                    if (data.inlineItems?.isNotEmpty() == true) {
                        activity.selectedStopsPos.also { list ->
                            list.clear()
                            list.addAll(data.inlineItems.sortedWith(AdComparator(8)))
                        }
                    }
                }

                6 -> {
                    val event = o as Event<Boolean>
                    val isLoading = event.getContentIfNotHandled() ?: return

                    // While loading, flightsList is made INVISIBLE rather than GONE, so it keeps
                    // its layout space, and headerContainer is shown. When loading ends, the two
                    // swap back.
                    if (isLoading) {
                        activity.binding?.flightsList?.visibility = View.INVISIBLE
                        activity.binding?.headerContainer?.let {
                            ViewUtils.show(
                                it,
                            )
                        }
                    } else {
                        activity.binding?.flightsList?.let { ViewUtils.show(it) }
                        activity.binding?.headerContainer?.let {
                            ViewUtils.hide(
                                it,
                            )
                        }
                    }
                }

                9 -> {
                    val data = o as Event<ResultClickData>
                    data.getContentIfNotHandled()?.let {
                        // Opens the detail screen for the clicked row, passing the activity's
                        // searchId and tripType with the row's trip id, logos and providers.
                        val detail =
                            Intent(activity, FlightDetailActivity::class.java)
                        detail.putExtra("searchId", activity.searchId)
                        detail.putExtra("resultId", it.tripSet?.tripid)
                        // The ArrayList casts select the Serializable overload of putExtra for
                        // these two extras.
                        detail.putExtra("airlineLogos", it.airlineLogos as ArrayList<List<String>>)
                        detail.putExtra("tripType", activity.tripType)
                        detail.putExtra("providers", it.tripSet?.providers as ArrayList<*>)
                        activity.startActivity(detail)
                    }
                }

                10 -> {
                    val data = o as Event<AdsData>
                    data.getContentIfNotHandled()?.let {
                        // The button text defaults to View deal when the ad gives none, and it is
                        // sent only in the click analytics event.
                        val bookingButtonText = it.bookingButtonText ?: "View deal"

                        // getRegion is read once for each code, and either code becomes empty when
                        // the region or the code is null.
                        val analytics = AnalyticsEvent.ADClickNativeKayak(
                            bookingButtonText,
                            activity.viewModel.getRegion()?.countryCode.orEmpty(),
                            activity.viewModel.getRegion()?.currencyCode.orEmpty(),
                            "native_ad"
                        )
                        activity.viewModel.analyticsManager.logEvent(analytics)

                        // The deal opens in BookFlightActivity with the ad's deep link and site.
                        // The logo URL is resolved by ViewUtils.getImageUrl with the activity's
                        // preferences, and the image type is always svg.
                        val intent = Intent(activity, BookFlightActivity::class.java)
                        intent.putExtra("dealUrl", it.deepLink)
                        intent.putExtra("providerName", it.site)
                        intent.putExtra("providerImage", ViewUtils.getImageUrl(it.logoUrl, activity.preferences))
                        intent.putExtra("providerImageType", "svg")
                        activity.startActivity(intent)
                    }
                }

                3 -> {
                    (o as Event<List<FilterItem>>).getContentIfNotHandled()?.let {
                        activity.summaryAdapter.submitList(it)
                    }
                }
                4 -> {
                    (o as Event<List<IndexWithAd>>).getContentIfNotHandled()?.let {
                        // The adapter takes the combined list, then each position from 0 to size
                        // minus 1 is notified in turn. A list of 5 sends five notifyItemChanged
                        // calls.
                        activity.flightsAdapter.setItems(
                            it,
                        )
                        for (index in 0 until it.size) {
                            activity.flightsAdapter.notifyItemChanged(index)
                        }
                        // The try covers only the launch call. An exception thrown inside
                        // viewPostTask surfaces in the coroutine, not in this catch.
                        try {
                            activity.lifecycleScope.launch {
                                viewPostTask(activity)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }

                7 -> {
                    // Here o is a plain String compared with the sort option strings below, not an
                    // Event.
                    val data = o as String
                    (activity.viewModel.mutableFilters.value as Event<*>?)?.content
                        ?.let {
                            (it as List<FilterItem>).getOrNull(0)?.sortName = activity.viewModel.formatLabel(
                                    data
                                )
                        }
                    // data is compared with resource strings at runtime. Text matching none of the
                    // four leaves mutableCities and priceState unchanged, although the label
                    // update and filter reapply still run.
                    when (data) {
                        activity.viewModel.resourcesProvider.getString(R.string.str_recommend) -> {
                            // Each case publishes the chosen SortMap list twice: wrapped in a new
                            // Event on mutableCities and raw on priceState, which the clear action
                            // in branch 8 reuses.
                            activity.viewModel.mutableCities.value =
                                Event((activity.viewModel.sortOrder.value as SortMap?)?.bestValue)
                            activity.viewModel.priceState.value =
                                (activity.viewModel.sortOrder.value as SortMap?)?.bestValue
                        }

                        activity.viewModel.resourcesProvider.getString(R.string.str_price) -> {
                            activity.viewModel.mutableCities.value =
                                Event((activity.viewModel.sortOrder.value as SortMap?)?.price)
                            activity.viewModel.priceState.value =
                                (activity.viewModel.sortOrder.value as SortMap?)?.price
                        }

                        activity.viewModel.resourcesProvider.getString(R.string.str_duration) -> {
                            activity.viewModel.mutableCities.value =
                                Event((activity.viewModel.sortOrder.value as SortMap?)?.duration)
                            activity.viewModel.priceState.value =
                                (activity.viewModel.sortOrder.value as SortMap?)?.duration
                        }

                        activity.viewModel.resourcesProvider.getString(R.string.str_departure) -> {
                            activity.viewModel.mutableCities.value =
                                Event((activity.viewModel.sortOrder.value as SortMap?)?.depart)
                            activity.viewModel.priceState.value =
                                (activity.viewModel.sortOrder.value as SortMap?)?.depart
                        }
                    }
                    // Position 0 is redrawn because its sortName may have just changed above.
                    activity.summaryAdapter.notifyItemChanged(0)
                    // Filters are reapplied only when defaultFilterStatus marks one as active,
                    // using the stored result's filterData.
                    if (SearchResultActivity.defaultFilterStatus.isFilterApplied) {
                        activity.applyFilters(activity.searchResult?.filterData)
                    }
                }

                8 -> {
                    val event = o as Event<View>
                    val view = event.getContentIfNotHandled() ?: return

                    // The clicked view's id picks the action, and an id not listed does nothing.
                    when (view.id) {
                        R.id.back_button -> {
                            activity.onBackPressedDispatcher.onBackPressed()
                        }

                        R.id.result_columns_up -> {
                            // A null topSheetBehavior makes both expand and collapse do nothing.
                            activity.topSheetBehavior?.state = TopSheetBehavior.STATE_EXPANDED
                        }

                        R.id.result_columns_down -> {
                            activity.topSheetBehavior?.state = TopSheetBehavior.STATE_COLLAPSED
                        }

                        R.id.selected_currency -> {
                            val intent =
                                Intent(
                                    activity,
                                    CurrencyActivity::class.java
                                )
                            // The currency screen opens through resultLauncher, so its outcome
                            // returns to the activity's launcher callback, not to this class.
                            activity.resultLauncher.launch(intent)
                        }

                        R.id.clear_container -> {
                            // Update filter state
                            SearchResultActivity.defaultFilterStatus.apply {
                                isFilterApplied = false
                                stopStatus = false
                                timeStatus = false
                                durationStatus = false
                                priceStatus = false
                                airlineStatus = false
                                airportStatus = false
                                siteStatus = false
                                aircraftStatus = false
                                qualityStatus = false
                                cabinStatus = false
                            }

                            // Clear selections
                            activity.selectedDurationRanges.clear()
                            activity.selectedPriceRanges.clear()

                            activity.selectedTimesRanges.clear()
                            activity.selectedAirportsPos.clear()
                            activity.selectedAirlinesPos.clear()
                            activity.selectedSitePos.clear()
                            activity.selectedAircraftPos.clear()
                            activity.selectedQualityPos.clear()
                            activity.selectedCabinPos.clear()

                            activity.viewModel.apply {
                                // The viewModel is reset to fresh filter items, times off and no
                                // error. mutableCities is restored from priceState, the last
                                // sorted list set in branch 7, or an empty list when there is
                                // none.
                                mutableFilters.value = Event(buildFilterItems())
                                mutableTimes.value = Event(false)
                                mutableError.value = Event(null)
                                mutableCities.value = Event(priceState.value ?: emptyList())
                            }
                        }
                    }
                }

                11 -> {
                    val favorites = o as List<Favorite>?
                    for (favorite in favorites!!) {
                        // Each favourite's tripId goes into itemList, the collection branch 2
                        // checks before calling setItems.
                        activity.itemList.add(favorite.tripId)
                    }
                    // Rows shown before the favourites came are marked now.
                    activity.searchItems.forEach { if (activity.itemList.contains(it.tripid)) it.isFavorite = true }
                    // notifyDataSetChanged redraws every row, because any of them may have just
                    // been marked.
                    activity.flightsAdapter.notifyDataSetChanged()
                }

                else -> {
                    // Reached by any branch number not matched above, so the value must be a
                    // Session event.
                    val event = o as Event<Session>
                    val data = event.getContentIfNotHandled() ?: return

                    // Check if session is valid and token is not empty
                    if (data.session?.isNotEmpty() == true) {
                        // Set trip type in ViewModel based on activity's current trip type
                        data.session.let {
                            // A non-empty session resends the current trip type, one_way when
                            // tripType is null. A null or empty session does nothing.
                            activity.viewModel.setTripType(activity.tripType ?: "one_way")
                        }
                    }
                }
            }
        }
    }
