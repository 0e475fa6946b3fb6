/*
 * Three function-typed observers take the content out of an Event through getContentIfNotHandled
 * and do nothing when that returns null. SearchResultObserver handles a SearchSession: it restarts
 * the search for one error code and shows an error dialog for the others. On success it stores the
 * search id on the activity and asks the view model for the first page of results.
 * SearchResultObserverForAds hands a results list to loadAds on a background coroutine.
 * ItemClickClickObserver turns a tapped FilterItem into the bottom sheet for that filter, filling
 * it from activity.searchResult.filterData and giving it callbacks built from the activity, the
 * view model and the item's position.
 */
package app.search

import androidx.lifecycle.viewModelScope
import app.airlinefilter.AirlineFilterFragment
import app.filter.FilterFragment
import app.filter.airline.AirlineFilterFragment as EquipmentFilterFragment
import app.filter.price.PriceFilterFragment
import app.filter.quality.QualityFilterFragment
import sitefilter.SiteFilterFragment
import app.flight.list.SearchResultFragment
import app.search.cabinfilter.CabinFilterFragment
import app.search.timefilter.TimeFilterFragment
import app.sort.SearchSortFragment
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.filter.time.SeekBar
import com.velvelio.cheapflights.data.model.filter.time.SeekbarTimeRange
import com.velvelio.cheapflights.data.model.filter.time.TimeSegListArray
import com.velvelio.cheapflights.data.model.search_result.result.filter.FilterItem
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.QualityData
import com.velvelio.cheapflights.data.model.session.SearchSession
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import com.google.gson.internal.LinkedTreeMap
import common.SharedCallback
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger as Logger2
import searchresult.FilterFragment as AirportFilterFragment
import util.ViewUtils
import app.event.Event

/**
 * Receives search-session events. The activity supplies the page size and keeps the search id for
 * later page loads.
 */
class SearchResultObserver(
    private val activity: SearchResultActivity,
    val viewModel: SearchResultViewModel
): (Event<*>) -> Unit{
        override fun invoke(
        event: Event<*>
    ) {

            // The event must hold a SearchSession or nothing. Content of any other non-null type
            // makes this cast throw.
            val session = event.getContentIfNotHandled() as SearchSession?
            if (session != null) {
                val logTree = Logger2.tag("API_FLOW")
                session.searchId
                logTree.debug()
                // error is nullable, so a null flag counts as success and takes the else branch.
                if (session.error == true) {
                    // A null errorDetails makes the safe call yield null, which fails the
                    // comparison and leads to the generic error dialog.
                    if (session.errorDetails?.code == "SESSION_NOT_FOUND") {
                        // This goes through the activity's own view model, not the one passed to
                        // this observer.
                        activity.viewModel.restartSearch()
                    } else{
                        val msg1 = activity.getString(R.string.msgSomethingWentWrong)
                        // The dialog text is the generic string resource, and the reporter gets
                        // the failed session along with the activity.
                        ViewUtils.showErrorDialog(activity, msg1, SearchErrorReporter(session, activity, 0));
                    }
                } else {
                    // Storing the id on the activity lets later calls find it, such as the refresh
                    // listener's result handler, which reloads only when searchId is non-null.
                    activity.searchId = session.searchId

                    Logger2.tag("API_FLOW").debug()
                    // If the session came back without an id, the stored value is null and no page
                    // is requested.
                    activity.searchId?.let {
                        // Requests the first page, sized by activity.pageSize.
                        viewModel.loadResults(activity.pageSize, it)
                    }
                }
            }
        }
    }


    /**
     * Receives lists of results and starts ad loading for them.
     */
    class SearchResultObserverForAds(
        private val viewModel: SearchResultViewModel,
        private val activity: SearchResultActivity
    ) : (Event<*>) -> Unit{
        override fun invoke(
        event: Event<*>
    ) {

            // The content must be a List or null. Its element type is not checked here.
            val results = event.getContentIfNotHandled() as List<*>?
            if (results != null) {
                // The property is read on the calling thread before the coroutine starts. If the
                // activity later points selectedStopsPos at another value, the coroutine still
                // uses the one read here.
                val listAtTimeCalled = activity.selectedStopsPos

                // Dispatchers.Default keeps loadAds off the main thread. Using viewModelScope
                // cancels the work when the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    loadAds(listAtTimeCalled, results, viewModel)
                }
            }
        }
    }


/**
 * Opens the bottom sheet that matches the tapped filter chip. Nothing opens until the activity has
 * a searchResult and the view model has published its filter list.
 */
class ItemClickClickObserver(
    private val activity: SearchResultActivity,
    private val viewModel: SearchResultViewModel
) : (Event<*>) -> Unit {

    override fun invoke(
        event: Event<*>
    ) {
        // A null item is allowed here, because a null filterName matches no branch of the when
        // below.
        val id = event.getContentIfNotHandled() as FilterItem?
        if(activity.searchResult != null) {
            // Nothing is shown until the filter list has been loaded
            val filters = viewModel.filters.value as Event<*>? ?: return
            val filterItems = filters.content as List<*>? ?: return
            // If the item is not in the published list, indexOf returns -1, and that -1 is passed
            // to every handler below. Example: with filters [Sort, Price] and a tap on Price, the
            // handlers get position 1.
            val currentPosition = filterItems.indexOf(id)

            // Only "Sort" is a literal. Every other branch compares against a string resource, so
            // filterName must equal the text for the current locale.
            when (id?.filterName) {
                "Sort" -> {
                    // The sort sheet takes only a selection callback. It needs neither filter data
                    // nor the item's position.
                    val  sortBottomSheet = SearchSortFragment()


                    sortBottomSheet. onSortSelected =
                        SearchResultHandler2(
                            activity, 7
                        )
                    sortBottomSheet.show(
                        activity.supportFragmentManager,
                        "BottomSheetSortBy"
                    )
                }
                 // The stops sheet opens only when both the per-leg ranges and the overall ranges
                 // are present and non-empty.
                 activity.getString(R.string.stops) -> {
                     val rangedStopsByLeg = activity.searchResult?.filterData?.rangedStopsByLeg
                     val rangedStops = activity.searchResult?.filterData?.rangedStops

                     if (!rangedStopsByLeg.isNullOrEmpty() && !rangedStops.isNullOrEmpty()) {

                         // Initialize and show the BottomSheetStop dialog
                         val stopBottomSheet = SearchResultFragment()

                         stopBottomSheet.rangedStopsByLeg = rangedStopsByLeg
                         stopBottomSheet.rangedStop = rangedStops
                         stopBottomSheet.onSelectionChanged = FilterSelectionHandler(activity, viewModel, currentPosition, 3)
                         // A missing trip type is treated as one way, and the time, duration and
                         // stops sheets do the same.
                         val tripType = activity.tripType ?: "one_way"
                         stopBottomSheet.tripType = tripType

                         stopBottomSheet.show(
                             activity.supportFragmentManager,
                             "BottomSheetStop"
                         )
                     }

                 }
                // Builds one TimeSegListArray per leg that has complete departure and arrival
                // data. The sheet opens only if at least one leg qualifies.
                activity.getString(R.string.time) -> {

                     // Ensure searchResult and filterData are not null
                     val filterData = activity.searchResult?.filterData
                     val departures = filterData?.departures
                     val arrivals = filterData?.arrivals

                     // Ensure departures and arrivals are non-empty lists
                     if (!departures.isNullOrEmpty() && !arrivals.isNullOrEmpty()) {
                         // Initialize an empty list to hold values from all legs
                         val timesArray = mutableListOf<TimeSegListArray>()

                         // Determine the number of legs based on the size of departures
                         val numLegs = departures.size

                         // Iterate through each leg
                         for (legIndex in 0 until numLegs) {
                             // Get departure and arrival times for the current leg
                             val arrivalTimes = arrivals.getOrNull(legIndex) ?: continue
                             // The leg count comes from departures, so legs missing from arrivals
                             // are skipped. Example: 2 departure entries and 1 arrival entry give
                             // just leg 0.
                             val departureTimes = departures.getOrNull(legIndex) ?: continue

                             // Ensure both times are available for the leg
                             val departureTimesData = departureTimes.values?.map { it.toLong() }?.toMutableList()
                             val arrivalTimesData = arrivalTimes.values?.map { it.toLong() }?.toMutableList()

                             if (departureTimesData != null && arrivalTimesData != null) {
                                 val departureMinDate = departureTimes.minDate
                                 val arrivalMinDate = arrivalTimes.minDate
                                 // The selected range becomes a SeekBar only when both minSelected
                                 // and maxSelected are set. Otherwise continue drops the whole
                                 // leg.
                                 val departureStartEnd = departureTimes.minSelected?.let { departureTimes.maxSelected?.let { it1 ->
                                     SeekBar(it.toFloat(),
                                         it1.toFloat()
                                     )
                                 } } ?: continue
                                 val arrivalStartEnd = arrivalTimes.minSelected?.let { arrivalTimes.maxSelected?.let { it1 ->
                                     SeekBar(it.toFloat(),
                                         it1.toFloat()
                                     )
                                 } } ?: continue

                                 // Create a new TimeSegListArray object and add it to the array
                                 timesArray.add(
                                     TimeSegListArray(
                                         departureTimesData,
                                         arrivalTimesData,
                                         departureMinDate,
                                         arrivalMinDate,
                                         departureStartEnd,
                                         arrivalStartEnd
                                     )
                                 )

                                 // The same selected bounds are appended to the activity-wide
                                 // cachedResults once for each accepted leg, every time this sheet
                                 // opens. The !! reads follow the checks above, which already
                                 // skipped legs with a null bound.
                                 SearchResultActivity.cachedResults.add(SeekbarTimeRange(
                                     depValues = SeekBar(
                                         leftValue =  departureTimes.minSelected!!.toFloat(),
                                         rightValue = departureTimes.maxSelected!!.toFloat()
                                     ),
                                     ariValues = SeekBar(
                                         leftValue =  arrivalTimes.minSelected!!.toFloat(),
                                         rightValue = arrivalTimes.maxSelected!!.toFloat()
                                     )
                                 ))
                             }
                         }

                         // Define the bottom sheet listeners
                         val onSearchListener = RangeFilterHandler(activity, viewModel, currentPosition, 0)
                         // Search and close both receive the view model and the item position.
                         // Reset is built from the activity alone.
                         val onCloseListener = FilterResetHandler(activity, viewModel, currentPosition, 6)
                         val onResetListener = SearchResultFactory(activity, 12)

                         // Check if there are any legs to show in the bottom sheet
                         if (timesArray.isNotEmpty()) {
                             // Without any usable leg the listeners above are discarded and no
                             // sheet appears.
                             val bottomSheet = TimeFilterFragment()
                             val tripType = activity.tripType ?: "one_way"

                             // Set data and listeners
                             bottomSheet.timesArray = timesArray
                             bottomSheet.tripType = tripType
                             bottomSheet.onSearchListener = onSearchListener
                             bottomSheet.onCloseListener = onCloseListener
                             bottomSheet.onResetListener = onResetListener

                             // Show the bottom sheet
                             bottomSheet.show(
                                 activity.supportFragmentManager,
                                 "BottomSheetTime"
                             )
                         }
                     }
                 }
                // The duration sheet needs both the layover ranges and the leg-length ranges, and
                // either one being null or empty stops it.
                activity.getString(R.string.duration) -> {


                    val layovers = activity.searchResult?.filterData?.layover
                    val legLength = activity.searchResult?.filterData?.legLength

                    Objects.toString(activity.searchResult)

                    Logger2.log()
                    layovers?.size
                    legLength?.size
                    Logger2.log()


                    // Check if layovers and legLength are not null and not empty
                    if (!layovers.isNullOrEmpty() && !legLength.isNullOrEmpty()) {
                        // Define the listeners

                        val onApplyListener = RangeFilterHandler(activity, viewModel, currentPosition, 1)
                        val onCancelListener = FilterResetHandler(activity, viewModel, currentPosition, 7)
                        val onClearListener = SearchResultFactory(activity, 13)


                        val bottomSheet = FilterFragment()
                        val tripType = activity.tripType ?: "one_way"
                        // Both lists go to the sheet as the same objects, not copies.
                        bottomSheet.layOvers = layovers as MutableList
                        bottomSheet.legLengths = legLength as MutableList
                        bottomSheet.tripType = tripType
                        bottomSheet.onApply = onApplyListener
                        bottomSheet.onDismiss = onCancelListener
                        bottomSheet.onFallback = onClearListener

                        bottomSheet.show(
                            activity.supportFragmentManager,
                            "BottomSheetFilter"
                        )
                    }


                }
                // Unlike the other filters, prices is checked only for null, so an empty price
                // list still opens the sheet.
                activity.getString(R.string.price) -> {
                    // Get prices from filterData
                    val prices = activity.searchResult?.filterData?.prices
                    if (prices != null) {
                        // Define the listeners for handling the bottom sheet actions

                        val priceChangeListener = FilterSelectionHandler(activity, viewModel, currentPosition, 6)
                        val clearListener = FilterResetHandler(activity, viewModel, currentPosition, 8)
                        val applyListener = SearchResultFactory(activity, 5)


                        // Initialize and show the PriceFilterFragment
                        val bottomSheetPrice = PriceFilterFragment()
                        bottomSheetPrice.prices = prices
                        bottomSheetPrice.priceChangeListener = priceChangeListener
                        bottomSheetPrice.clearListener = clearListener
                        bottomSheetPrice.applyListener = applyListener

                        bottomSheetPrice.show(
                            activity.supportFragmentManager,
                            "BottomSheetPrice"
                        )
                    }
                }
                // The airline sheet needs the airline list and both logo maps, and any one of them
                // null or empty stops it.
                activity.getString(R.string.airline) -> {
                    // Get airlines, logos host, and local logos from filterData and searchResult
                    val airlines = activity.searchResult?.filterData?.airlines
                    val airlineLogosHost: LinkedTreeMap<String, String>? = activity.searchResult?.airlineLogosHost
                    val airlinesLogos: LinkedTreeMap<String, String>? = activity.searchResult?.airlineLogos

                    // Check if data is not null and not empty
                    if (!airlines.isNullOrEmpty() && !airlineLogosHost.isNullOrEmpty() && !airlinesLogos.isNullOrEmpty()) {
                        // Define the listeners for handling bottom sheet actions

                        val onApplyListener = FilterSelectionHandler(activity, viewModel, currentPosition, 0)
                        val onResetListener = FilterResetHandler(activity, viewModel, currentPosition, 0)
                        val onSelectAllListener = SearchResultFactory(activity, 7)


                        // Initialize and show the AirlineFilterFragment
                        val bottomSheetAirline = AirlineFilterFragment()
                        bottomSheetAirline.airlines = airlines as MutableList
                        // The logo host map and the logo map are handed over as the LinkedTreeMap
                        // instances taken from the result.
                        bottomSheetAirline.airlineLogosHost = airlineLogosHost
                        bottomSheetAirline.airlinesLogos = airlinesLogos
                        bottomSheetAirline.onApplyListener = onApplyListener
                        bottomSheetAirline.onResetListener = onResetListener
                        bottomSheetAirline.onSelectAllListener = onSelectAllListener

                        bottomSheetAirline.show(
                            activity.supportFragmentManager,
                            "BottomSheetAirline"
                        )
                    }
                }
                // The airport groups are passed to the sheet as they are, without a copy.
                activity.getString(R.string.airports) -> {
                    val airports = activity.searchResult?.filterData?.airports

                    if (!airports.isNullOrEmpty()) {
                        val airportChangeListener = FilterSelectionHandler(activity, viewModel, currentPosition, 1)
                        val cancelListener = FilterResetHandler(activity, viewModel, currentPosition, 1)
                        // Unlike the other sheets, the apply callback here is a SharedCallback
                        // built from a bare integer, with neither the activity nor the view model.
                        val clearListener = SharedCallback(2)


                        // Initialize and show the AirportFilterFragment
                        val airportBottomSheet = AirportFilterFragment()
                        airportBottomSheet.airportGroups = airports
                        airportBottomSheet.onSelectionChanged = airportChangeListener
                        airportBottomSheet.onReset = cancelListener
                        airportBottomSheet.onApply = clearListener

                        airportBottomSheet.show(
                            activity.supportFragmentManager, "BottomSheetAirports")
                    }
                }
                // The site list is handed to the sheet as the same object, through a MutableList
                // cast.
                activity.getString(R.string.sites) -> {


                    val sites = activity.searchResult?.filterData?.sites

                    if (!sites.isNullOrEmpty()) {
                        val sitesChangeListener = FilterSelectionHandler(activity, viewModel, currentPosition, 2)
                        val cancelListener = FilterResetHandler(activity, viewModel, currentPosition, 2)
                        val clearListener = SearchResultFactory(activity, 8)


                        // Initialize and show the SiteFilterFragment
                        val sitefilterfragment =  SiteFilterFragment()
                        sitefilterfragment.sites = sites as MutableList
                        sitefilterfragment.onSitesChanged = sitesChangeListener
                        sitefilterfragment.onCancel = cancelListener
                        sitefilterfragment.onClear = clearListener

                        sitefilterfragment.show(
                            activity.supportFragmentManager, "BottomSheetSites")
                    }
                }
                // The cabin sheet opens only for a non-empty cabin list. The confirm callback is
                // built from the activity alone.
                activity.getString(R.string.cabin) -> {
                    // Get cabins from filterData
                    val cabins = activity.searchResult?.filterData?.cabins

                    if (!cabins.isNullOrEmpty()) {
                        // Define the listeners

                        val cabinChangeListener = FilterSelectionHandler(activity, viewModel, currentPosition, 4)
                        val cancelListener = FilterResetHandler(activity, viewModel, currentPosition, 3)
                        val clearListener = SearchResultFactory(activity, 9)


                        // Initialize and show the CabinFilterFragment
                        val cabinfilterfragment = CabinFilterFragment()
                        // Copy the cabins into a mutable list
                        cabinfilterfragment.cabins = ArrayList(cabins)
                        cabinfilterfragment.onSelectionChanged = cabinChangeListener
                        cabinfilterfragment.onCancel = cancelListener
                        cabinfilterfragment.onConfirm = clearListener

                        cabinfilterfragment.show(
                            activity.supportFragmentManager, "BottomSheetCabin")
                    }
                }
                // Builds the quality list from up to five optional entries in filterData. The
                // sheet opens only if at least one is present.
                activity.getString(R.string.quality) -> {
                    val results = activity.searchResult?.filterData

                    if (results != null) {
                        val qualities = mutableListOf<QualityData>()

                        // Add QualityData items if they are not null
                        results.redEye?.let { qualities.add(it.copy(qualityType = "redEye")) }
                        // Each present entry is copied with qualityType set to its own key, so the
                        // sheet can tell the entries apart. The order stays redEye, wifi,
                        // codeShare, badItin, hackFares. Example: if only wifi and badItin exist,
                        // the list is [wifi, badItin].
                        results.wifi?.let { qualities.add(it.copy(qualityType = "wifi")) }
                        results.codeShare?.let { qualities.add(it.copy(qualityType = "codeShare")) }
                        results.badItin?.let { qualities.add(it.copy(qualityType = "badItin")) }
                        results.hackFares?.let { qualities.add(it.copy(qualityType =  "hackFares")) }

                        // Proceed if qualities list is not empty
                        if (qualities.isNotEmpty()) {
                            // The quality handler gets the whole filterData as well as the
                            // position, unlike the generic selection handlers.
                            val qualityChangeListener = QualityFilterHandler(activity, results, viewModel, currentPosition)
                            val cancelListener =  FilterResetHandler(activity, viewModel, currentPosition, 4)
                            val clearListener =  SearchResultFactory(activity, 10)


                        // Initialize and show the QualityFilterFragment
                        val bottomSheetQuality = QualityFilterFragment()
                        // The sheet receives the new list of tagged copies, so the entries stored
                        // in filterData keep their own qualityType.
                        bottomSheetQuality.qualities = qualities
                        bottomSheetQuality.qualityChangeListener = qualityChangeListener
                        bottomSheetQuality.clearListener = cancelListener
                        bottomSheetQuality.applyListener = clearListener

                        bottomSheetQuality.show(
                            activity.supportFragmentManager, "BottomSheetSites")
                    }
                }
                }
                // Equipment types reuse the airline-style fragment imported as
                // EquipmentFilterFragment, and the equipment list fills its airlines property.
                activity.getString(R.string.equipment_type) -> {
                    val equipment = activity.searchResult?.filterData?.equipment

                    if (!equipment.isNullOrEmpty()) {
                        // Define the listeners
                        val equipmentSelectionListener = FilterSelectionHandler(activity, viewModel, currentPosition, 5)
                        val onAllSelectedListener =  FilterResetHandler(activity, viewModel, currentPosition, 5)
                        val onNoneSelectedListener = SearchResultFactory(activity, 11)


                        val busheet = EquipmentFilterFragment()

                        // A fresh ArrayList is given to the sheet, so changes the sheet makes to
                        // its list do not touch filterData.
                        busheet.airlines = ArrayList(equipment)
                        // The selection handler knows the item position. The none-selected
                        // callback is built from the activity alone.
                        busheet.selectionListener = equipmentSelectionListener
                        busheet.onAllSelected = onAllSelectedListener
                        busheet.onNoneSelected = onNoneSelectedListener


                        busheet.show(
                            activity.supportFragmentManager, "BottomSheetSites")
                    }
                }

            }

        }
    }
}
