// Stands in for the app's flight-search server, which the code calls through network.ApiService and
// UDRetroApi but which is not part of it. A small in-process HTTP/1.1 server on a free
// loopback port: it hands out sessions with a cluster cookie, turns a search query into a search
// id, computes result pages, trip details, airport look-ups, ads, compare ads, domains and accepts
// user data, all from flights.json (see FlightData). Tests and the start command run it and point
// NetworkModule.baseUrl at [baseUrl].
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.net.URLDecoder
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicInteger

class FlightServer : AutoCloseable {
    val data = FlightData.load()
    private val gson = Gson()
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val sessions = ConcurrentHashMap<String, Long>()
    private val searches = ConcurrentHashMap<String, Search>()
    private val results = ResultBuilder(data)

    /** Impression and user-data calls received, for whoever wants to see them arrive. */
    val impressions = AtomicInteger()
    val userData = ConcurrentHashMap<String, JsonObject>()

    class Search(val id: String, var sid: String, val query: FlightData.Query, val trips: List<FlightData.Trip>)

    val baseUrl: String

    init {
        baseUrl = "http://127.0.0.1:${socket.localPort}/"
        executor.execute {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: Exception) { break }
                // A client that hangs up mid-exchange, or a connection arriving while the server closes, ends only that
                // connection: an uncaught error on these threads would end the whole process.
                try {
                    executor.execute { try { serve(client) } catch (e: IOException) { client.close() } }
                } catch (e: RejectedExecutionException) {
                    client.close()
                    break
                }
            }
        }
    }

    override fun close() {
        socket.close()
        executor.shutdownNow()
    }

    /** The exchange of one connection: the request read, the reply written and the connection closed. */
    private class Exchange(val socket: Socket, val method: String, val uri: URI, val headers: Map<String, String>, val body: String)

    private fun serve(client: Socket) = client.use {
        val input = BufferedInputStream(it.getInputStream())
        val request = line(input).split(' ')
        if (request.size < 3) return
        val headers = generateSequence { line(input).takeIf { l -> l.isNotEmpty() } }
            .associate { l -> l.substringBefore(':').trim().lowercase() to l.substringAfter(':').trim() }
        val body = ByteArray(headers["content-length"]?.toIntOrNull() ?: 0)
        var read = 0
        while (read < body.size) read += input.read(body, read, body.size - read).takeIf { n -> n > 0 } ?: break
        val exchange = Exchange(it, request[0], URI(request[1]), headers, body.toString(Charsets.UTF_8))
        try {
            handle(exchange)
        } catch (e: Exception) {
            send(exchange, 500, mapOf("error" to true, "message" to e.toString()))
        }
    }

    private fun line(input: InputStream): String {
        val out = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0 || c == '\n'.code) break
            if (c != '\r'.code) out.append(c.toChar())
        }
        return out.toString()
    }

    /** Forgets a session, as the real server does after its lifetime. */
    fun expire(sid: String) = sessions.remove(sid)

    private class Call(val method: String, val path: String, val params: Map<String, String>, val body: String)

    private fun handle(exchange: Exchange) {
        val params = decode(exchange.uri.rawQuery).toMutableMap()
        if (exchange.headers["content-type"]?.startsWith("application/x-www-form-urlencoded") == true) {
            params.putAll(decode(exchange.body))
        }
        val call = Call(exchange.method, exchange.uri.path.trimEnd('/'), params, exchange.body)
        when ("${call.method} ${call.path}") {
            "POST /session", "POST /ads/session" -> newSession(exchange, call)
            "GET /flight/start" -> start(exchange, call)
            "GET /flight/poll" -> poll(exchange, call)
            "GET /flight/details" -> details(exchange, call)
            "GET /locations" -> locations(exchange, call)
            "POST /ads/inline", "POST /ads/compare" -> ads(exchange, call)
            "GET /ads/impression" -> { impressions.incrementAndGet(); send(exchange, 204, null) }
            "GET /domains" -> domains(exchange, call)
            "POST /userdata" -> userData(exchange, call)
            "GET /book/flight" -> bookFlight(exchange, call)
            else -> send(exchange, 404, mapOf("error" to true, "message" to "Not Found"))
        }
    }

    private fun newSession(exchange: Exchange, call: Call) {
        val user = call.params["username"] ?: call.params["countryCode"]
        val password = call.params["password"] ?: call.params["id"]
        if (user.isNullOrEmpty() || password.isNullOrEmpty()) return badRequest(exchange, "username and password are required")
        val sid = UUID.randomUUID().toString().replace("-", "")
        sessions[sid] = System.currentTimeMillis()
        send(exchange, 200, mapOf("sid" to sid), cluster(sid))
    }

    private fun cluster(sid: String) = "cluster=${FlightData.hash(sid) % 8 + 1}; Path=/"

    private fun live(sid: String?): Boolean {
        val created = sessions[sid ?: return false] ?: return false
        return System.currentTimeMillis() - created < SESSION_LIFETIME_MS
    }

    private fun sessionNotFound() = mapOf(
        "error" to true, "err" to true, "message" to "Session not found",
        "errorDetails" to mapOf("id" to 1, "code" to "SESSION_NOT_FOUND", "message" to "Session not found"),
    )

    /** A search query (the fetchByParams keys) becomes a search id; a malformed query is a 400. */
    private fun start(exchange: Exchange, call: Call) {
        val p = call.params
        if (!live(p["_sid_"])) return send(exchange, 200, sessionNotFound())
        val errors = mutableListOf<String>()
        val legs = mutableListOf<FlightData.LegQuery>()
        var n = 1
        while (p.containsKey("origin$n") || p.containsKey("destination$n")) {
            val from = data.place(p["origin$n"] ?: "")
            val to = data.place(p["destination$n"] ?: "")
            val date = try { LocalDate.parse(p["depart_date_canon$n"] ?: "") } catch (e: DateTimeParseException) { null }
            if (from.isEmpty()) errors.add("origin$n: unknown airport '${p["origin$n"]}'")
            if (to.isEmpty()) errors.add("destination$n: unknown airport '${p["destination$n"]}'")
            if (date == null) errors.add("depart_date_canon$n: expected yyyy-MM-dd")
            if (from.isNotEmpty() && to.isNotEmpty() && date != null) legs.add(FlightData.LegQuery(from, to, date))
            n++
        }
        if (n == 1) errors.add("origin1 and destination1 are required")
        val adults = p["adults"]?.toIntOrNull() ?: 1
        val children = p["children"]?.toIntOrNull() ?: 0
        val ages = (1..children).map { p["childAge$it"] ?: "" }
        if (adults < 1 || children < 0 || ages.any { it != "1S" && it != "1L" }) errors.add("passengers: adults >= 1, childAge1..N of 1S or 1L")
        val cabin = p["cabin"] ?: "e"
        if (cabin !in listOf("e", "p", "b", "f")) errors.add("cabin: one of e, p, b, f")
        if (errors.isNotEmpty()) return badRequest(exchange, "Bad Request", errors)
        val query = FlightData.Query(legs, adults, ages.count { it == "1S" }, ages.count { it == "1L" }, cabin, p["countryCode"] ?: "us")
        val id = UUID.randomUUID().toString().replace("-", "").take(20)
        searches[id] = Search(id, p["_sid_"]!!, query, data.trips(query))
        send(exchange, 200, mapOf("error" to false, "searchid" to id, "shareUrl" to "${baseUrl}flight/share?searchid=$id"))
    }

    /** A page of results: the first `c` trips with their sort map and filter data. */
    private fun poll(exchange: Exchange, call: Call) {
        val search = searches[call.params["searchid"]] ?: return badRequest(exchange, "unknown searchid")
        if (!live(search.sid)) return send(exchange, 200, sessionNotFound())
        val size = call.params["c"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        send(exchange, 200, results.page(search, size, data.currency(call.params["currency"]), baseUrl))
    }

    private fun details(exchange: Exchange, call: Call) {
        val search = searches[call.params["searchid"]] ?: return send(exchange, 200, sessionNotFound())
        // A client answered 401 renews its session and asks again: the search then goes on under the newest live one.
        if (!live(search.sid)) {
            search.sid = sessions.keys.filter { live(it) }.maxByOrNull { sessions[it] ?: 0L } ?: return send(exchange, 401, sessionNotFound())
        }
        val trip = search.trips.firstOrNull { it.id == call.params["tripid"] }
            ?: return send(exchange, 404, mapOf("err" to true, "message" to "unknown tripid"))
        send(exchange, 200, results.details(search, trip, data.currency(call.params["currency"]), baseUrl))
    }

    private fun locations(exchange: Exchange, call: Call) {
        val text = call.params["q"]?.trim()
        if (text.isNullOrEmpty()) return badRequest(exchange, "q is required")
        val found = data.lookUp(text)
        val cities = found.groupBy { it.cityCode }.filterValues { it.size > 1 }.map { (code, list) -> results.location(list.first(), code, true) }
        send(exchange, 200, cities + found.map { results.location(it, it.code, false) })
    }

    /** Inline ads (AdsResponse) or compare ads (CompAdsResponse) for the route in the body. */
    private fun ads(exchange: Exchange, call: Call) {
        if (!live(call.params["_sid_"])) return send(exchange, 200, sessionNotFound())
        val input = try { gson.fromJson(call.body, JsonObject::class.java) } catch (e: Exception) { null }
        val leg = input?.getAsJsonArray("legs")?.firstOrNull()?.asJsonObject
        val from = leg?.get("originAirport")?.asString?.let { data.place(it) }.orEmpty()
        val to = leg?.get("destinationAirport")?.asString?.let { data.place(it) }.orEmpty()
        if (from.isEmpty() || to.isEmpty()) return badRequest(exchange, "legs[0] needs known originAirport and destinationAirport")
        val date = leg?.get("date")?.asString?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: LocalDate.now().plusDays(30)
        val cabin = when (input?.get("cabinClass")?.asString) { "premiumEconomy" -> "p"; "business" -> "b"; "first" -> "f"; else -> "e" }
        val query = FlightData.Query(listOf(FlightData.LegQuery(from, to, date)), 1, 0, 0, cabin, call.params["countryCode"] ?: "us")
        val country = data.country(call.params["countryCode"])
        val items = results.ads(query, data.currency(country?.currencyCode), call.path.endsWith("compare"), baseUrl)
        send(exchange, 200, if (call.path.endsWith("compare")) mapOf("compareToItems" to items) else mapOf("inlineItems" to items))
    }

    private fun domains(exchange: Exchange, call: Call) {
        val country = data.country(call.params["countryCode"]) ?: return badRequest(exchange, "unknown countryCode")
        if (call.params["word"].isNullOrEmpty()) return badRequest(exchange, "word is required")
        send(exchange, 200, mapOf(
            "countryCode" to country.countryCode, "countryName" to country.countryName,
            "fullDomainName" to "${baseUrl}${country.countryCode}/", "currencyCode" to country.currencyCode,
        ))
    }

    private fun userData(exchange: Exchange, call: Call) {
        val body = try { gson.fromJson(call.body, JsonObject::class.java) } catch (e: Exception) { null }
        val appId = body?.get("appId")?.takeIf { it.isJsonPrimitive }?.asString
        if (body == null || appId.isNullOrEmpty()) return badRequest(exchange, "appId is required")
        val id = body.get("userId")?.takeIf { it.isJsonPrimitive }?.asString ?: UUID.randomUUID().toString()
        userData[id] = body
        send(exchange, 200, mapOf("status" to "saved", "userId" to id), cluster(id))
    }

    /** The booking redirect: sends the browser on to the deal's own address. */
    private fun bookFlight(exchange: Exchange, call: Call) {
        val target = call.params["url"]
        if (target.isNullOrEmpty()) return badRequest(exchange, "url is required")
        val head = "HTTP/1.1 302 Found\r\nlocation: $target\r\ncontent-length: 0\r\nconnection: close\r\n\r\n"
        exchange.socket.getOutputStream().apply { write(head.toByteArray()); flush() }
    }

    private fun badRequest(exchange: Exchange, message: String, errors: List<String> = listOf(message)) =
        send(exchange, 400, mapOf("error" to true, "message" to message, "errors" to errors))

    /** Writes the reply; header names are lower-case, as HTTP/2 servers send them. */
    private fun send(exchange: Exchange, code: Int, body: Any?, cookie: String? = null) {
        val bytes = body?.let { gson.toJson(it).toByteArray() } ?: ByteArray(0)
        val head = StringBuilder("HTTP/1.1 $code ${REASONS[code] ?: "Status"}\r\n")
        if (cookie != null) head.append("set-cookie: $cookie\r\n")
        if (body != null) head.append("content-type: application/json; charset=utf-8\r\n")
        head.append("content-length: ${bytes.size}\r\nconnection: close\r\n\r\n")
        exchange.socket.getOutputStream().apply { write(head.toString().toByteArray()); write(bytes); flush() }
    }

    private fun decode(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    companion object {
        const val SESSION_LIFETIME_MS = 20 * 60 * 1000L
        private val REASONS = mapOf(200 to "OK", 204 to "No Content", 400 to "Bad Request", 401 to "Unauthorized", 404 to "Not Found", 500 to "Internal Server Error")
    }
}
