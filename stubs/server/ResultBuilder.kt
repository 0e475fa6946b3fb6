// Stand-in for the app's flight-search server (see FlightServer.kt): builds its JSON answers from
// the computed trips: result pages (tripset, segset, sortmap and filterData that index each other),
// trip details, location items and ads, in the shapes the app's models read.
package server

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Turns computed trips into plain nested maps and lists, converting US-dollar offer prices with
 * the country's rate and rounding them. page keeps the first size trips and takes each trip's
 * first offer as its price. It builds a sorted, distinct value list for every filter, and each
 * trip stores only indices into those lists. segset gathers segments keyed by a hash of the flight
 * key, so trips that share a flight share one entry. sortmap orders trip indices; its best order
 * ranks by price plus a quarter of total minutes times the rate. details, location and ads each
 * read FlightData directly, and nothing is kept between calls.
 */
class ResultBuilder(private val data: FlightData) {
    private val clock = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
    private val utc = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm", Locale.US)
    private val cabins = mapOf("e" to "Economy", "p" to "Premium Economy", "b" to "Business", "f" to "First")

    private fun money(usd: Double, c: Country) = (usd * c.rate).roundToInt()
    private fun show(amount: Int, c: Country) = c.symbol + "%,d".format(Locale.US, amount)
    private fun hm(minutes: Int) = "${minutes / 60}h %02dm".format(minutes % 60)
    private fun minuteOfDay(t: LocalDateTime) = t.hour * 60 + t.minute
    private fun segmentId(f: FlightData.Flight) = FlightData.hash(f.key).toString()
    private fun equipmentType(f: FlightData.Flight) = if (f.miles > 2500) "Wide-body jet" else "Narrow-body jet"
    // Stop options are ranges, as the stops sheet reads them: the first is any number of stops (the
    // sheet's default), then "0;k", up to k stops; a trip's filters list every range its stops fall in.
    private fun stopLimits(max: Int) = listOf(max) + (0..max)
    private fun stopRanges(max: Int, stops: Int) = stopLimits(max).indices.filter { stopLimits(max)[it] >= stops }
    private fun stopsValue(i: Int, k: Int) = if (i == 0) "any" else "0;$k"
    private fun stopsDisplay(i: Int, k: Int) = if (i == 0) "Any number of stops" else if (k == 0) "Nonstop" else "Up to $k stop" + if (k > 1) "s" else ""

    /** One result page: the first [size] trips of the search, in the currency [c]. */
    fun page(search: FlightServer.Search, size: Int, c: Country, baseUrl: String): Map<String, Any?> {
        val trips = search.trips.take(size)
        val q = search.query
        val legCount = q.legs.size
        // A trip costs what its cheapest booking site asks.
        val lows = trips.map { money(data.offers(it).first().second, c) }

        // The filter values first; each trip's filters then point into them by index.
        val priceValues = lows.distinct().sorted()
        val airlineCodes = trips.flatMap { t -> t.legs.flatMap { l -> l.flights.map { it.airline.code } } }.distinct().sorted()
        val stopCounts = trips.map { t -> t.legs.maxOf { it.stops } }.distinct().sorted()
        val maxStops = stopCounts.maxOrNull() ?: 0
        val legMaxStops = (0 until legCount).map { i -> trips.maxOfOrNull { it.legs[i].stops } ?: 0 }
        val departures = (0 until legCount).map { i -> trips.map { minuteOfDay(it.legs[i].flights.first().departLocal()) }.distinct().sorted() }
        val arrivals = (0 until legCount).map { i -> trips.map { minuteOfDay(it.legs[i].flights.last().arriveLocal()) }.distinct().sorted() }
        val legLengths = (0 until legCount).map { i -> trips.map { it.legs[i].duration }.distinct().sorted() }
        val layovers = (0 until legCount).map { i -> trips.flatMap { it.legs[i].layovers }.distinct().sorted() }
        val airportCodes = (0 until legCount).map { i -> trips.flatMap { t -> t.legs[i].flights.flatMap { listOf(it.from.code, it.to.code) } }.distinct().sorted() }
        val offers = trips.map { data.offers(it) }
        val equipmentTypes = trips.flatMap { t -> t.legs.flatMap { l -> l.flights.map { equipmentType(it) } } }.distinct().sorted()
        val siteNames = offers.flatMap { o -> o.map { it.first.name } }.distinct().sorted()
        val cabinName = cabins[q.cabin] ?: "Economy"

        fun cheapest(match: (Int) -> Boolean) = trips.indices.filter(match).minOfOrNull { lows[it] }
        fun item(value: Any, display: String, match: (Int) -> Boolean) = cheapest(match).let { low ->
            mapOf("value" to value, "valueDisplay" to display, "count" to trips.indices.count(match), "selected" to true,
                "price" to low, "priceDisplay" to low?.let { show(it, c) }, "disabled" to false, "defaultValue" to true)
        }
        // A range's selected ends are positions in its values (the sheets' seek bars run over them).
        fun range(values: List<Int>, formatted: List<String>? = null) = mapOf(
            "values" to values, "minSelected" to 0.takeIf { values.isNotEmpty() }, "maxSelected" to values.lastIndex.takeIf { it >= 0 }, "disabled" to false,
            "formattedValues" to formatted, "minDate" to q.legs.first().date.toString())

        val segset = LinkedHashMap<String, Any>()
        val tripset = trips.mapIndexed { index, trip ->
            trip.legs.forEach { leg -> leg.flights.forEach { f -> segset[segmentId(f)] = segment(f, q.cabin, cabinName) } }
            val tripAirlines = trip.legs.flatMap { l -> l.flights.map { it.airline.code } }.distinct()
            val providers = offers[index].map { (site, usd) -> provider(site, money(usd, c), c, trip, search, baseUrl) }
            mapOf(
                "tripid" to trip.id, "currencyCode" to c.currencyCode, "low" to lows[index], "displayLow" to show(lows[index], c),
                "exactLow" to lows[index].toFloat(), "lowTotal" to lows[index], "displayLowTotal" to show(lows[index], c),
                "duration" to trip.legs.sumOf { it.duration }, "maxstops" to trip.legs.maxOf { it.stops },
                "cheapestProviderName" to offers[index].first().first.name, "numProviders" to providers.size,
                "cabinClass" to q.cabin.uppercase(), "searchType" to if (legCount == 1) "oneway" else if (legCount == 2) "roundtrip" else "multicity",
                "legs" to trip.legs.mapIndexed { i, leg -> mapOf("id" to "${trip.id}-$i", "segments" to leg.flights.map { segmentId(it) }, "duration" to leg.duration) },
                "flightRoutes" to trip.legs.map { mapOf("originAirport" to it.flights.first().from.code, "destinationAirport" to it.flights.last().to.code) },
                "providers" to providers,
                "enableSaveForLater" to true,
                "filters" to mapOf(
                    "price" to priceValues.indexOf(lows[index]),
                    "airlines" to tripAirlines.map { airlineCodes.indexOf(it) },
                    "rangedStops" to stopRanges(maxStops, trip.legs.maxOf { it.stops }),
                    "rangedStopsByLeg" to trip.legs.mapIndexed { i, l -> stopRanges(legMaxStops[i], l.stops) },
                    "departures" to trip.legs.mapIndexed { i, l -> departures[i].indexOf(minuteOfDay(l.flights.first().departLocal())) },
                    "arrivals" to trip.legs.mapIndexed { i, l -> arrivals[i].indexOf(minuteOfDay(l.flights.last().arriveLocal())) },
                    "legLength" to trip.legs.mapIndexed { i, l -> legLengths[i].indexOf(l.duration) },
                    "layover" to trip.legs.mapIndexed { i, l -> l.layovers.map { layovers[i].indexOf(it) } },
                    "airports" to trip.legs.mapIndexed { i, l -> l.flights.flatMap { listOf(it.from.code, it.to.code) }.distinct().map { airportCodes[i].indexOf(it) } },
                    "sites" to offers[index].map { siteNames.indexOf(it.first.name) },
                    "cabins" to listOf(0),
                    "equipment" to trip.legs.flatMap { l -> l.flights.map { equipmentTypes.indexOf(equipmentType(it)) } }.distinct(),
                    "wifi" to false, "redEye" to trip.legs.any { it.flights.first().departLocal().hour < 5 },
                    "codeShare" to false, "badItin" to false, "hackFares" to false,
                ),
            )
        }

        val average = lows.takeIf { it.isNotEmpty() }?.average()?.roundToInt()
        val best = trips.indices.sortedBy { lows[it] + trips[it].legs.sumOf { l -> l.duration } * c.rate / 4 }
        val usedAirlines = airlineCodes.map { code -> data.airlines.first { it.code == code } }
        return mapOf(
            "searchid" to search.id, "morepending" to false, "completed" to true, "cachedresults" to false,
            "showcount" to trips.size, "resultcount" to search.trips.size, "remainingResults" to search.trips.size - trips.size,
            "currency" to c.currencyCode, "skippedresults" to false, "error" to false,
            "numAdults" to q.adults, "numChildren" to q.children, "numSeatInfants" to q.infants, "numguests" to q.adults + q.children + q.infants,
            "departDate" to q.legs.first().date.toString(),
            "cheapestPrice" to lows.minOrNull()?.let { show(it, c) }, "cheapestPriceTotal" to lows.minOrNull()?.let { show(it, c) },
            "maxstopsall" to stopCounts.maxOrNull(), "minstopsall" to stopCounts.minOrNull(),
            "airlines" to usedAirlines.associate { it.code to it.name },
            "airlineLogos" to usedAirlines.associate { it.code to "logos/airlines/${it.code}.png" },
            "airlineLogosHosts" to usedAirlines.associate { it.code to baseUrl },
            "providerLogos" to data.sites.associate { s -> s.name to mapOf("normal" to "${baseUrl}logos/sites/${s.code}.png", "smaller" to "${baseUrl}logos/sites/${s.code}.png") },
            "labels" to mapOf("sort" to mapOf("displayName" to "Sort", "labels" to listOf("price" to "Cheapest", "bestValue" to "Best", "duration" to "Quickest", "depart" to "Departure")
                .mapIndexed { i, (id, name) -> mapOf("fieldId" to id, "displayName" to name, "selected" to (i == 0), "displayOrder" to i) })),
            "tripset" to tripset, "segset" to segset, "inlineads" to emptyList<Any>(), "opaquetripset" to emptyList<Any>(),
            "sortmap" to mapOf(
                "price" to trips.indices.sortedBy { lows[it] },
                "duration" to trips.indices.sortedBy { trips[it].legs.sumOf { l -> l.duration } },
                "depart" to trips.indices.sortedBy { trips[it].legs.first().flights.first().departUtc },
                "bestValue" to best,
            ),
            "filterData" to mapOf(
                "prices" to range(priceValues, priceValues.map { show(it, c) }) + ("count" to priceValues.map { p -> lows.count { it == p } }) +
                    ("averagePrice" to average) + ("formattedAveragePrice" to average?.let { show(it, c) }),
                "airlines" to airlineCodes.map { code -> item(code, data.airlines.first { it.code == code }.name) { t -> trips[t].legs.any { l -> l.flights.any { it.airline.code == code } } } },
                "rangedStops" to stopLimits(maxStops).mapIndexed { n, k -> item(stopsValue(n, k), stopsDisplay(n, k)) { t -> trips[t].legs.maxOf { it.stops } <= k } },
                "rangedStopsByLeg" to legMaxStops.mapIndexed { i, max -> stopLimits(max).mapIndexed { n, k -> item(stopsValue(n, k), stopsDisplay(n, k)) { t -> trips[t].legs[i].stops <= k } } },
                "departures" to departures.map { range(it) },
                "arrivals" to arrivals.map { range(it) },
                "legLength" to legLengths.map { range(it) },
                "layover" to layovers.map { range(it) },
                "airports" to airportCodes.mapIndexed { i, codes -> codes.map { code -> item(code, data.airport(code)!!.name) { t -> trips[t].legs[i].flights.any { it.from.code == code || it.to.code == code } } } },
                "sites" to siteNames.map { name -> item(name, name) { t -> offers[t].any { it.first.name == name } } },
                "cabins" to listOf(item(q.cabin, cabinName) { true }),
                "equipment" to equipmentTypes.map { e -> item(e, e) { t -> trips[t].legs.any { l -> l.flights.any { equipmentType(it) == e } } } },
                "wifi" to mapOf("value" to false, "defaultValue" to false, "count" to 0, "disabled" to true, "displayValue" to "Wi-Fi"),
                "redEye" to mapOf("value" to false, "defaultValue" to false, "count" to tripset.count { (it["filters"] as Map<*, *>)["redEye"] == true }, "disabled" to false, "displayValue" to "Red-eye"),
            ),
        )
    }

    private fun segment(f: FlightData.Flight, cabin: String, cabinName: String) = mapOf(
        "airlineCode" to f.airline.code, "flightNumber" to f.number, "originCode" to f.from.code, "destinationCode" to f.to.code,
        "leaveTimeDisplay" to clock.format(f.departLocal()), "arriveTimeDisplay" to clock.format(f.arriveLocal()),
        "cabin" to cabinName, "cabinClass" to cabin.uppercase(), "miles" to f.miles, "wifi" to false,
        "leaveTimeUTC" to utc.format(f.departUtc), "leaveTimeAirport" to utc.format(f.departLocal()),
        "arriveTimeUTC" to utc.format(f.arriveUtc), "arriveTimeAirport" to utc.format(f.arriveLocal()),
        "equipmentType" to equipmentType(f), "equipmentCategory" to "J",
        "leaveTime" to minuteOfDay(f.departLocal()), "arriveTime" to minuteOfDay(f.arriveLocal()), "duration" to f.minutes,
        "arrivalDayDiff" to (f.arriveLocal().toLocalDate().toEpochDay() - f.departLocal().toLocalDate().toEpochDay()).toInt(),
        "isSelfTransfer" to false,
    )

    private fun provider(site: Site, amount: Int, c: Country, trip: FlightData.Trip, search: FlightServer.Search, baseUrl: String) = mapOf(
        "name" to site.name, "website" to site.name.lowercase() + ".example", "pcode" to site.code,
        "url" to "${baseUrl}book/${site.code}?searchid=${search.id}&tripid=${trip.id}",
        "price" to amount.toFloat(), "displayPrice" to show(amount, c), "totalPrice" to amount.toFloat(), "totalDisplayPrice" to show(amount, c),
        "baseprice" to amount.toFloat(), "displayBasePrice" to show(amount, c), "currencyCode" to c.currencyCode,
        "logo" to "${baseUrl}logos/sites/${site.code}.png", "bookingId" to "${trip.id}-${site.code}",
        "isCompareto" to false, "isCheckout" to false, "isOpaque" to false, "isSplit" to false, "penalized" to false,
        "receipt" to listOf(mapOf("name" to "Total", "display" to show(amount, c), "numericPrice" to amount)),
    )

    /** TripDetails for one trip: its providers and, per leg, the segments with layovers. */
    fun details(search: FlightServer.Search, trip: FlightData.Trip, c: Country, baseUrl: String): Map<String, Any?> {
        val offers = data.offers(trip)
        val cabinName = cabins[search.query.cabin] ?: "Economy"
        return mapOf(
            "err" to false, "primaryBookingProvider" to 0, "preferredList" to offers.indices.toList(), "enableSaveForLater" to true,
            "providers" to offers.map { (site, usd) -> provider(site, money(usd, c), c, trip, search, baseUrl) },
            "destinationCity" to trip.legs.first().flights.last().to.city,
            "legs" to trip.legs.mapIndexed { i, leg ->
                val first = leg.flights.first().departLocal()
                val last = leg.flights.last().arriveLocal()
                mapOf(
                    "id" to "${trip.id}-$i", "duration" to leg.duration, "cabinClassAllSegments" to cabinName,
                    "departDate" to first.dayOfMonth, "departMonth" to first.monthValue, "departDayOfWeek" to first.dayOfWeek.value,
                    "departCity" to leg.flights.first().from.city,
                    "arriveDate" to last.dayOfMonth, "arriveMonth" to last.monthValue, "arriveDayOfWeek" to last.dayOfWeek.value,
                    "arriveCity" to leg.flights.last().to.city,
                    "segments" to leg.flights.mapIndexed { k, f ->
                        mapOf(
                            "departAirportCode" to f.from.code, "departAirportName" to f.from.name, "departAirportLat" to f.from.lat, "departAirportLon" to f.from.lon,
                            "arriveAirportCode" to f.to.code, "arriveAirportName" to f.to.name, "arriveAirportLat" to f.to.lat, "arriveAirportLon" to f.to.lon,
                            "departTimeDisplay" to clock.format(f.departLocal()), "departTimeUTC" to utc.format(f.departUtc), "departTimeAirport" to utc.format(f.departLocal()),
                            "arriveTimeDisplay" to clock.format(f.arriveLocal()), "arriveTimeUTC" to utc.format(f.arriveUtc), "arriveTimeAirport" to utc.format(f.arriveLocal()),
                            "cabin" to search.query.cabin, "cabinDisplay" to cabinName, "cabinClass" to search.query.cabin.uppercase(),
                            "airline" to f.airline.name, "airlineCode" to f.airline.code, "flight" to f.number,
                            "duration" to hm(f.minutes), "durationMinutes" to f.minutes, "distance" to "${f.miles} mi",
                            "layoverMinutes" to (leg.layovers.getOrNull(k) ?: 0), "layover" to hm(leg.layovers.getOrNull(k) ?: 0),
                            "wifi" to false, "redeye" to (f.departLocal().hour < 5), "originCity" to f.from.city, "destinationCity" to f.to.city,
                            "leaveTime" to clock.format(f.departLocal()), "arriveTime" to clock.format(f.arriveLocal()), "isSelfTransfer" to false,
                        )
                    },
                )
            },
        )
    }

    /** A LocationItem (every key the app's model has) for an airport, or for its whole city. */
    fun location(a: Airport, code: String, city: Boolean) = mapOf(
        "lId" to 0, "loctype" to if (city) "city" else "ap", "displayname" to if (city) "${a.city} (all airports)" else "${a.name} ($code)",
        "country" to a.country, "cc" to a.cc, "searchFormPrimary" to if (city) a.city else a.name,
        "searchFormSecondary" to "${a.city}, ${a.country}", "smartyDisplay" to "${a.city} ($code)", "timezone" to "UTC%+d".format(a.utc / 60),
        "utc" to a.utc.toString(), "region" to a.region, "rc" to a.rc, "rid" to a.rc, "cityname" to a.city, "cityonly" to a.city,
        "placeID" to code, "shortdisplayname" to "${a.city} ($code)", "ap" to code, "airportname" to if (city) "All airports" else a.name,
        "locationname" to a.city, "apicode" to code, "sub" to (!city && data.airports.count { it.cityCode == a.cityCode } > 1),
        "displayType" to mapOf("type" to if (city) "city" else "airport", "displayName" to if (city) "City" else "Airport"),
    )

    /** Ads for a route: one per site selling its cheapest trip, cheapest first, as inline or compare items. */
    fun ads(query: FlightData.Query, c: Country, compare: Boolean, baseUrl: String): List<Map<String, Any?>> {
        val trip = data.trips(query).firstOrNull() ?: return emptyList()
        val leg = query.legs.first()
        val from = leg.from.first().cityCode
        val to = leg.to.first().cityCode
        return data.offers(trip).mapIndexed { rank, (site, usd) ->
            val amount = show(money(usd, c), c)
            val id = "${site.code}-$from-$to-${leg.date}"
            mapOf(
                "id" to id, "rank" to rank, "site" to site.name, "name" to site.name,
                "headline" to "$from to $to from $amount", "description" to "${leg.from.first().city} to ${leg.to.first().city} on ${leg.date} with ${site.name}",
                "logoUrl" to "logos/sites/${site.code}.png", "deepLink" to "${baseUrl}book/${site.code}?from=$from&to=$to&date=${leg.date}",
                "impressionUrl" to "ads/impression?id=$id", "productType" to "flight",
            ) + if (compare) mapOf("cpcEstimate" to mapOf("price" to "%.2f".format(Locale.US, 0.4 + rank * 0.1), "currency" to c.currencyCode, "localizedPrice" to amount))
            else mapOf("bookingButtonText" to "View deal")
        }
    }
}
