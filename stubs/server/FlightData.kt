// Stand-in for the app's flight-search server (see FlightServer.kt): the airports, airlines, routes,
// booking sites and countries it serves from flights.json, and the flights and trips it computes
// for a query. Times and prices follow from the data (distances, airline factors, cabin, dates and
// passengers); nothing is canned.
package server

import com.google.gson.Gson
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class Airport(
    val code: String, val name: String, val city: String, val cityCode: String, val country: String,
    val cc: String, val region: String, val rc: String, val lat: Double, val lon: Double, val utc: Int,
)

class Airline(val code: String, val name: String, val factor: Double)
class Route(val from: String, val to: String, val airlines: List<String>)
class Site(val code: String, val name: String, val markup: Double)
class Country(val countryCode: String, val countryName: String, val currencyCode: String, val symbol: String, val rate: Double)

class FlightData(
    val airports: List<Airport>, val airlines: List<Airline>, val routes: List<Route>,
    val sites: List<Site>, val countries: List<Country>,
) {
    /** One flight; times are UTC, the airports' offsets give local times. */
    class Flight(val airline: Airline, val number: String, val from: Airport, val to: Airport, val departUtc: LocalDateTime, val minutes: Int, val miles: Int) {
        val arriveUtc: LocalDateTime get() = departUtc.plusMinutes(minutes.toLong())
        val key get() = "${airline.code}$number-${departUtc.toLocalDate()}"
        fun departLocal(): LocalDateTime = departUtc.plusMinutes(from.utc.toLong())
        fun arriveLocal(): LocalDateTime = arriveUtc.plusMinutes(to.utc.toLong())
    }

    /** One way of flying a leg: one flight or a connection, with its price per adult in USD. */
    class LegOption(val flights: List<Flight>, val price: Double) {
        val duration get() = ChronoUnit.MINUTES.between(flights.first().departUtc, flights.last().arriveUtc).toInt()
        val layovers get() = flights.zipWithNext { a, b -> ChronoUnit.MINUTES.between(a.arriveUtc, b.departUtc).toInt() }
        val stops get() = flights.size - 1
    }

    class LegQuery(val from: List<Airport>, val to: List<Airport>, val date: LocalDate)

    class Query(val legs: List<LegQuery>, val adults: Int, val children: Int, val infants: Int, val cabin: String, val countryCode: String)

    /** A trip: one option per leg; [price] is the total for all passengers in USD. */
    class Trip(val id: String, val legs: List<LegOption>, val price: Double)

    fun airport(code: String) = airports.firstOrNull { it.code.equals(code, true) }

    /** An airport code, or a city code standing for all the city's airports. */
    fun place(code: String): List<Airport> = airport(code)?.let { listOf(it) }
        ?: airports.filter { it.cityCode.equals(code, true) }

    fun country(code: String?) = countries.firstOrNull { it.countryCode.equals(code, true) }
    fun currency(code: String?) = countries.firstOrNull { it.currencyCode.equals(code, true) } ?: countries.first()

    /** Airports whose code, city code, city, name or country starts with the text, codes first. */
    fun lookUp(text: String): List<Airport> {
        val t = text.trim()
        return airports.filter {
            listOf(it.code, it.cityCode, it.city, it.name, it.country).any { s -> s.startsWith(t, true) } ||
                it.city.split(' ').any { w -> w.startsWith(t, true) }
        }.sortedBy { if (it.code.equals(t, true) || it.cityCode.equals(t, true)) 0 else 1 }
    }

    fun miles(a: Airport, b: Airport): Int {
        val r = Math.PI / 180
        val h = sin((b.lat - a.lat) * r / 2).let { it * it } +
            cos(a.lat * r) * cos(b.lat * r) * sin((b.lon - a.lon) * r / 2).let { it * it }
        return (3959 * 2 * asin(sqrt(h))).roundToInt()
    }

    /** The flights from a to b leaving on a local date: one or two a day per airline on the route. */
    fun flights(a: Airport, b: Airport, date: LocalDate): List<Flight> {
        val route = routes.firstOrNull { (it.from == a.code && it.to == b.code) || (it.from == b.code && it.to == a.code) }
            ?: return emptyList()
        val miles = miles(a, b)
        val minutes = miles * 60 / 520 + 35
        return route.airlines.flatMap { code ->
            val airline = airlines.first { it.code == code }
            val h = hash("${a.code}${b.code}$code$date")
            (0..(h % 2)).map { k ->
                val local = date.atTime((6 + (h / 2) % 9 + 8 * k) % 24, (h / 18) % 4 * 15)
                Flight(airline, "${100 + (h / 72 + k * 7) % 900}", a, b, local.minusMinutes(a.utc.toLong()), minutes, miles)
            }
        }
    }

    fun cabinFactor(cabin: String) = when (cabin.lowercase()) { "p" -> 1.6; "b" -> 3.2; "f" -> 5.0; else -> 1.0 }

    private fun price(flights: List<Flight>, cabin: String, date: LocalDate, today: LocalDate): Double {
        val base = flights.sumOf { (40 + 0.11 * it.miles) * it.airline.factor } * cabinFactor(cabin)
        val soon = if (ChronoUnit.DAYS.between(today, date) < 14) 1.25 else 1.0
        val connection = if (flights.size > 1) 0.85 else 1.0
        return base * soon * connection
    }

    /** Direct flights and one-stop connections (60 minutes to 12 hours at the hub) for a leg. */
    fun legOptions(leg: LegQuery, cabin: String, today: LocalDate): List<LegOption> {
        val options = mutableListOf<List<Flight>>()
        for (a in leg.from) for (b in leg.to) {
            flights(a, b, leg.date).forEach { options.add(listOf(it)) }
            for (hub in airports) {
                if (hub == a || hub == b || hub.cityCode == a.cityCode || hub.cityCode == b.cityCode) continue
                for (first in flights(a, hub, leg.date)) {
                    val day = first.arriveLocal().toLocalDate()
                    val next = (flights(hub, b, day) + flights(hub, b, day.plusDays(1)))
                        .filter { ChronoUnit.MINUTES.between(first.arriveUtc, it.departUtc) in 60..720 }
                        .minByOrNull { it.departUtc }
                    if (next != null) options.add(listOf(first, next))
                }
            }
        }
        return options.map { LegOption(it, price(it, cabin, leg.date, today)) }.sortedBy { it.price }
    }

    /** Every combination of the cheapest options per leg, cheapest first. */
    fun trips(query: Query, today: LocalDate = LocalDate.now()): List<Trip> {
        val perLeg = when (query.legs.size) { 1 -> 14; 2 -> 6; else -> 3 }
        val legOptions = query.legs.map { legOptions(it, query.cabin, today).take(perLeg) }
        if (legOptions.any { it.isEmpty() }) return emptyList()
        var combos = listOf(emptyList<LegOption>())
        for (options in legOptions) {
            combos = combos.flatMap { combo -> options.map { combo + it } }
                .filter { c -> c.size < 2 || !c.last().flights.first().departUtc.isBefore(c[c.size - 2].flights.last().arriveUtc.plusHours(2)) }
        }
        val pax = query.adults + 0.75 * query.children + 0.1 * query.infants
        return combos.map { legs ->
            val key = legs.flatMap { l -> l.flights.map { it.key } }.joinToString("|")
            Trip("T${hash(key)}", legs, legs.sumOf { it.price } * pax)
        }.sortedBy { it.price }
    }

    /** The sites that sell a trip and their prices (USD): two to four sites, spread by their markups. */
    fun offers(trip: Trip): List<Pair<Site, Double>> {
        val h = hash(trip.id)
        return sites.filterIndexed { i, _ -> i == 0 || (h + i) % 5 != 0 }
            .map { it to trip.price * (1 + it.markup + (hash(trip.id + it.code) % 4) / 100.0) }
            .sortedBy { it.second }
    }

    companion object {
        /** A stable, non-negative hash (the same on every run and machine). */
        fun hash(s: String) = abs(s.fold(17) { h, c -> h * 31 + c.code } % 1_000_000_007)

        fun load(): FlightData = FlightData::class.java.getResourceAsStream("/server/flights.json")!!
            .reader().use { Gson().fromJson(it, FlightData::class.java) }
    }
}
