/*
 * Narrows the tripset indices held in the view model's priceState to those that pass every enabled
 * filter, then publishes the result. Each filter stage is switched on by a flag in
 * SearchResultActivity.defaultFilterStatus. A stage walks the indices that are still left,
 * collects the ones that match, and intersects them into tempList with retainAll, so the list only
 * shrinks and keeps its original order. A tripset is looked up by index in sortState's list. Most
 * of its filter attributes are indices into the shared FilterData tables, not raw values. The
 * empty flag and the final list are posted as Events to mutableTimes and then to mutableCities.
 */
package app.search

import com.velvelio.cheapflights.data.model.filter.duration.DurationRange
import com.velvelio.cheapflights.data.model.filter.time.TimesRange
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.FilterData
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.QualityData
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import app.event.Event
import logging.Logger as Logger2

/**
 * Holds the user's current selections for one filtering pass. Each list is compared against the
 * matching per-tripset filter data, and invoke does all the work.
 */
class TripsetFilter(
    private val viewModel: SearchResultViewModel,
    private val filterData: FilterData?,
    private val timesRanges: List<TimesRange>,
    private val durationRanges: List<DurationRange>,
    private val priceRanges: List<Int>,
    private val airlineFilters: List<Int>,
    private val airportFilters: List<List<Int>>,
    private val siteFilters: List<Int>,
    private val cabinFilters: List<Int>,
    private val qualityFilters: List<QualityData>,
    private val equipmentFilters: List<Int>
) {
    /**
     * Keeps no state between calls: each call starts again from priceState, so repeated calls with
     * the same selections give the same list.
     */
    suspend operator fun invoke() {
        val tripsetIds = viewModel.priceState.value ?: emptyList()
        val tempList: MutableList<Int?> = mutableListOf()
        // tempList is the working copy that each stage trims, and priceState itself is never
        // modified.
        tempList.addAll(tripsetIds)

        // Lookups read sortState's current value each time. If it is null, every lookup yields
        // null, and most stages then reject the tripset.
        val liveTripsets = viewModel.sortState

        if (SearchResultActivity.defaultFilterStatus.stopStatus) {
            val stopStatus = viewModel.priceState.value ?: emptyList()
            val tempStopsList: MutableList<Int?> = mutableListOf()

            // Overall stop ranges carry selected flags, and a tripset's own rangedStops are
            // indices into this list.
            val totalRangedStops = filterData?.rangedStops

            // Overall stop ranges are used only when at least one of them is selected
            if (totalRangedStops?.any { it.selected == true } == true) {
                stopStatus.forEach {
                    liveTripsets.value?.let { trips ->
                        val tripset = trips.getOrElse(it ?: -1) { null }
                        // A null index becomes -1, which getOrElse turns into null, so null
                        // entries are skipped. A tripset passes as soon as one of its range
                        // indices points at a selected range: rangedStops [0, 2] with only range 2
                        // selected is kept.
                        tripset?.filters?.let { filter ->
                            if (filter.rangedStops?.isNotEmpty() == true) {
                                for (rangedStops in filter.rangedStops) {
                                    if (totalRangedStops[rangedStops].selected == true) {
                                        tempStopsList.add(it)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // In the per-leg fallback, rangedStopsByLeg holds one list of stop ranges per leg,
                // and the tripset's rangedStopsByLeg holds, for each leg, indices into that leg's
                // list.
                val totalStopsByLeg = filterData?.rangedStopsByLeg

                // zip stops at the shorter list, so extra legs on either side are ignored. A
                // tripset with no legs, or a missing overall table, yields an empty zip, and all
                // is true on nothing, so it passes. A leg with no selected index fails the
                // tripset.
                stopStatus.forEach { tripsetIndex ->

                    val stopsByLeg = tripsetIndex?.let { index ->
                        liveTripsets.value?.getOrElse(index) { null }
                    }?.filters?.rangedStopsByLeg

                    // Every leg needs at least one of its stop ranges selected
                    if (stopsByLeg?.zip(
                            totalStopsByLeg ?: emptyList()
                        )?.all { (legStops, totalLegStops) ->
                            legStops.any { totalLegStops.getOrElse(it) { null }?.selected == true }
                        } == true) {
                        tempStopsList.add(tripsetIndex)
                    }
                }
            }

            // Turning the list into a set gives fast lookups during retainAll and makes duplicate
            // additions harmless.
            tempList.retainAll(tempStopsList.toSet())
        }

        if (SearchResultActivity.defaultFilterStatus.timeStatus) {
            val timeList: MutableList<Int?> = mutableListOf()
            // The stage walks a snapshot and trims tempList only after the loop.
            val fullList = tempList.toList()

            fullList.forEach { listIndex ->
                val tripset = liveTripsets.value?.getOrElse(listIndex ?: -1) { null }

                // departures and arrivals hold one value index per leg, read from
                // filterData.departures[leg].values and filterData.arrivals[leg].values.
                val depFilters = tripset?.filters?.departures
                val arrFilters = tripset?.filters?.arrivals

                // Tripsets lacking either list are dropped. The check runs once per timesRanges
                // entry, treated as a leg, and a missing table, leg or value index fails that leg.
                // Example: depFilters [3] with values[3] = 480 and a range of 360..720 passes the
                // departure bounds.
                if (depFilters != null && arrFilters != null) {
                    // Every leg must depart and arrive within its selected time range
                    val timeIndicator = timesRanges.indices.all { timesIndex ->
                        val depValues = filterData?.departures?.getOrElse(timesIndex) { null }
                            ?.values?.getOrElse(depFilters.getOrElse(timesIndex) { -1 }) { null }
                            ?: return@all false

                        val arrValues = filterData?.arrivals?.getOrElse(timesIndex) { null }
                            ?.values?.getOrElse(arrFilters.getOrElse(timesIndex) { -1 }) { null }
                            ?: return@all false

                        timesRanges[timesIndex].depLeft <= depValues &&
                            depValues <= timesRanges[timesIndex].depRight &&
                            timesRanges[timesIndex].ariLeft <= arrValues &&
                            arrValues <= timesRanges[timesIndex].ariRight
                    }
                    // With an empty timesRanges, all is true, so every tripset that has both lists
                    // passes.
                    if (timeIndicator) timeList.add(listIndex)
                }
            }
            tempList.retainAll(timeList.toSet())
        }

        if (SearchResultActivity.defaultFilterStatus.durationStatus) {
            val durationList: MutableList<Int?> = mutableListOf()
            val fullTempList = tempList.toList()

            // Here duration holds a tripset index.
            fullTempList.forEach { duration ->
                val layOverFilter =
                    duration?.let { index -> liveTripsets.value?.let { trips -> trips.getOrElse(index) { null } } }
                        ?.filters?.layover
                // legLength holds one value index per leg into filterData.legLength[leg].values. A
                // missing index falls back to index 0.
                val legLengthFilter =
                    duration?.let { index -> liveTripsets.value?.let { trips -> trips.getOrElse(index) { null } } }
                        ?.filters?.legLength

                // Counts the legs, one per durationRanges entry, whose layovers and leg length fit
                // the selected ranges.
                var durationIndicator = 0
                for (durationRangeIndex in durationRanges.indices) {
                    val layOverValues =
                        filterData?.layover?.let { layovers -> layovers.getOrElse(durationRangeIndex) { null } }
                            ?.values

                    val singleLegLengthValues =
                        filterData?.legLength?.let { legLengths -> legLengths.getOrElse(durationRangeIndex) { null } }
                            ?.values
                            ?.getOrElse(
                                (legLengthFilter?.getOrElse(durationRangeIndex) { null }) ?: 0
                            ) { null }

                    // For leg i, each layover index must map to a value inside
                    // layoverLeft..layoverRight while the leg length lies in legLeft..legRight.
                    // Example: layovers [1, 4] with values 45 and 200 against 30..180 gives a
                    // count of 1 against a size of 2, so the leg fails.
                    val durationSatisfaction = layOverFilter?.getOrElse(durationRangeIndex) {
                        null
                    }?.count { layOver ->
                        layOverValues?.getOrElse(layOver) { null }?.let { layOverValue ->
                            durationRanges[durationRangeIndex].layoverLeft <= layOverValue &&
                                    layOverValue <= durationRanges[durationRangeIndex].layoverRight &&
                                    singleLegLengthValues!! in durationRanges[durationRangeIndex].legLeft..durationRanges[durationRangeIndex].legRight
                        } ?: false
                    } ?: 0

                    // A leg with no layovers matches, because 0 equals 0, and its leg length is
                    // never checked. If the tripset lacks leg i, the size is null, 0 differs from
                    // null, and the leg fails.
                    if (durationSatisfaction == layOverFilter?.getOrElse(durationRangeIndex) { null }?.size) {
                        durationIndicator++
                    }
                }

                // Every leg must pass, and null indices are never added.
                if (durationIndicator == durationRanges.size && duration != null) {
                    durationList.add(duration)
                }

            }
            tempList.retainAll(durationList.toSet())
        }

        if (SearchResultActivity.defaultFilterStatus.priceStatus) {
            val priceList: MutableList<Int?> = mutableListOf()
            val priceFullList = tempList.toList()

            priceFullList.forEach { price ->
                val tripset =
                    liveTripsets.value?.let { trips -> trips.getOrElse(price ?: -1) { null } }
                // price is an index into filterData.prices.values, and a missing value counts as
                // 0.
                val priceIndex = tripset?.filters?.price

                if (priceIndex != null) {
                    val tripsetPrice = filterData?.prices?.values?.getOrElse(priceIndex) { null }
                        ?: 0
                    // Only the first and last entries of priceRanges are used, as inclusive
                    // bounds: [100, 250, 400] gives 100..400. An empty list gives -1..-1, which
                    // rejects any non-negative price.
                    val lowerPrice = priceRanges.getOrElse(0) { null } ?: -1
                    val upperPrice = priceRanges.getOrElse(priceRanges.size.dec()) { null } ?: -1

                    if (lowerPrice <= tripsetPrice && tripsetPrice <= upperPrice) {
                        priceList.add(price)
                    }
                }
            }
            tempList.retainAll(priceList.toSet())
        }

        if (SearchResultActivity.defaultFilterStatus.airlineStatus) {
            val airlineList: MutableList<Int?> = mutableListOf()
            val airlineFullList = tempList.toList()

            airlineFullList.forEach { airline ->
                val filterAirlineValue = airline?.let { liveTripsets.value?.getOrElse(it) { null } }
                    ?.filters?.airlines

                // With exactly one selected airline, every airline on the tripset must be that
                // one, so a tripset with an empty airline list also passes. With several selected,
                // any overlap is enough. An empty airlineFilters falls into the else branch and
                // keeps nothing.
                when (airlineFilters.size) {
                    1 -> {
                        val selectedCount = filterAirlineValue?.count {
                            airlineFilters[0] == it
                        } ?: 0

                        if (filterAirlineValue?.size == selectedCount) {
                            airlineList.add(airline)
                        }
                    }

                    else -> {
                        airlineFilters.forEach {
                            if (filterAirlineValue?.contains(it) == true) {
                                // A tripset matching several airlines is added more than once, and
                                // the set in retainAll absorbs the repeats.
                                airlineList.add(airline)
                            }
                        }
                    }
                }
            }
            tempList.retainAll(airlineList.toSet())
        }

        if (SearchResultActivity.defaultFilterStatus.airportStatus) {
            val airportList: MutableList<Int?> = mutableListOf()
            val airportFullList = tempList.toList()

            airportFullList.forEach { airport ->
                val filterAirportValue = airport?.let { liveTripsets.value?.getOrElse(it) { null } }
                    ?.filters?.airports

                // airportFilters holds one selection list per leg. A single leg follows the
                // airline rules on leg 0.
                when (airportFilters.size) {
                    1 -> {
                        when (airportFilters[0].size) {
                            1 -> {
                                val selectedCount = filterAirportValue?.getOrElse(0) {
                                    null
                                }?.count { it == airportFilters[0][0] } ?: 0

                                if (filterAirportValue?.getOrElse(0) { null }?.count() == selectedCount) {
                                    airportList.add(airport)
                                }
                            }

                            else -> {
                                airportFilters[0].forEach {
                                    if (filterAirportValue?.getOrElse(0) { null }
                                            ?.contains(it) == true
                                    ) {
                                        airportList.add(airport)
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        // Each leg is checked against its own selection with the same rules as a
                        // single leg.
                        val allLegsMatch = airportFilters.isNotEmpty() &&
                            airportFilters.indices.all { legIndex ->
                                val legAirports = filterAirportValue?.getOrElse(legIndex) { null }
                                val selected = airportFilters[legIndex]
                                // A single selected airport requires every airport on the leg to
                                // be it. An empty airport list passes this check, but a missing
                                // leg fails it. With several selected, any overlap is enough, and
                                // an empty selection for a leg fails that leg.
                                if (selected.size == 1) {
                                    legAirports?.all { it == selected[0] } == true
                                } else {
                                    selected.any { legAirports?.contains(it) == true }
                                }
                            }
                        if (allLegsMatch) {
                            airportList.add(airport)
                        }
                    }
                }
            }
            tempList.retainAll(airportList.toSet())
        }

        if (SearchResultActivity.defaultFilterStatus.siteStatus) {
            val siteList: MutableList<Int?> = mutableListOf()
            val siteFullList = tempList.toList()

            siteFullList.forEach { site ->
                val filterSiteValue =
                    site?.let { liveTripsets.value?.getOrElse(it) { null } }?.filters?.sites

                // Sites match if any selected site is present. An empty siteFilters keeps nothing,
                // and repeats are absorbed by the set in retainAll.
                siteFilters.forEach {
                    if (filterSiteValue?.contains(it) == true) {
                        siteList.add(site)
                    }
                }
            }
            tempList.retainAll(siteList.toSet())
        }

        if (SearchResultActivity.defaultFilterStatus.cabinStatus) {
            val cabinList: MutableList<Int?> = mutableListOf()
            val cabinFullList = tempList.toList()

            cabinFullList.forEach { cabin ->
                cabin?.let {
                    // Null indices are skipped by let. Cabins use the same any-match rule as
                    // sites.
                    val filterCabinValue = liveTripsets.value?.getOrElse(it) { null }?.filters?.cabins

                    cabinFilters.forEach { filteredValue ->
                        if (filterCabinValue?.contains(filteredValue) == true) {
                            cabinList.add(it)
                        }
                    }
                }
            }

            Logger2.tag("NAI").d("${cabinList.size}")

            tempList.retainAll(cabinList.toSet())
        }

        if (SearchResultActivity.defaultFilterStatus.qualityStatus) {
            val qualityList: MutableList<Int?> = mutableListOf()
            // typeList holds the qualityType of each selected entry, and these are compared with
            // the flag names below.
            val typeList = qualityFilters.filter { it.value == true }.map { it.qualityType }.toSet()
            val qualityFullList = tempList.toList()

            qualityFullList.forEach { quality ->
                val tripsetQuality =
                    quality?.let { liveTripsets.value?.getOrElse(it) { null } }?.filters
                        ?: return@forEach

                tripsetQuality.let { qualityFilter ->
                    val tripsetPairList = listOf(
                        "redEye" to qualityFilter.redEye,
                        "wifi" to qualityFilter.wifi,
                        "codeShare" to qualityFilter.codeShare,
                        "badItin" to qualityFilter.badItin,
                        "hackFares" to qualityFilter.hackFares
                    ).toMap()

                    if (tripsetPairList.isNotEmpty()) {
                        for (item in tripsetPairList) {
                            // One true flag whose name is selected is enough. Example: wifi true
                            // with "wifi" selected keeps the tripset. break stops a second add.
                            if (item.value == true && typeList.contains(item.key)) {
                                qualityList.add(quality)
                                break
                            }
                        }
                    }
                }
            }

            tempList.retainAll(qualityList.toSet())
        }

        if (SearchResultActivity.defaultFilterStatus.aircraftStatus) {
            val equipmentList: MutableList<Int?> = mutableListOf()
            val equipmentFullList = tempList.toList()

            equipmentFullList.forEach { equipment ->
                val filterEquipmentValue =
                    equipment?.let { liveTripsets.value?.getOrElse(it) { null } }?.filters?.equipment

                // Equipment matches if any selected value is present, and an empty
                // equipmentFilters keeps nothing.
                equipmentFilters.forEach {
                    if (filterEquipmentValue?.contains(it) == true) {
                        equipmentList.add(equipment)
                    }
                }
            }

            tempList.retainAll(equipmentList.toSet())
        }

        // If no stage is enabled, the list is priceState unchanged, including any null entries.
        val emptyTripsetList = tempList.isEmpty()

        // The empty flag is set before the list, so the empty state shows before the list is drawn.
        viewModel.mutableTimes.value = Event(emptyTripsetList)
        // Indices keep their priceState order, because each stage only removes entries.
        viewModel.mutableCities.value = Event(tempList)
    }
}
