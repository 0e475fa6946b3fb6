/*
 * Turns the trip legs and the stored traveller, session and cabin preferences into an ordered
 * query map. It then runs LinkedQueryFlow over that map on the IO dispatcher. ResultStateCollector
 * in mode 1 receives every event.
 */
package app.search

import com.velvelio.cheapflights.data.model.location.FlightLocation
import app.repository.LinkedQueryFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class BuildSearchParamsJob(private val trips: List<FlightLocation>, private val viewModel: SearchResultViewModel) {

    suspend fun run() {
        // With no legs nothing is requested and the view model is left untouched.
        if (trips.isEmpty()) return

        val prefs = viewModel.preferences
        val traveller = prefs.getTraveller()
        val session = prefs.getSessionId()
        // A missing traveller falls back to one adult, no children and no infants.
        val a = (traveller?.adult?.toString() ?: "1")
        val c = traveller?.children ?: 0
        val i = traveller?.infants ?: 0
        val cabin = prefs.getCabin()

        val params = linkedMapOf<String, String>().apply {
            put("_sid_", session)
            put("adults", a)
            val childTtl = c + i
            put("children", "$childTtl")
            put("cabin", cabin)
            put("countryCode", viewModel.getRegion()?.countryCode ?: "us")

            // children come first in the age list, infants after them
            for (ch in 0 until (childTtl)) {

                // With c=2 and i=1 the loop runs ch 0..2, giving childAge1=1S, childAge2=1S and
                // childAge3=1L.
                if (c != 0) if (ch < c) put("childAge${ch + 1}", "1S")
                if (i != 0) if (ch >= c) put("childAge${ch + 1}", "1L")
            }
            trips.forEachIndexed { index, location ->
                put("origin${1 + index}", location.departure?.ap ?: "")
                put("destination${1 + index}", location.arrival?.ap ?: "")
                put("nearbyO${1 + index}", "true")
                put("nearbyD${1 + index}", "true")
                put("depart_time${1 + index}", "m")
                put("depart_date_flex${1 + index}", "exact")
                put("depart_date_canon${1 + index}", location.departureDate ?: "")
            }
        }

        LinkedQueryFlow(viewModel.repository, params)
            .flowOn(Dispatchers.IO)
            .collect(ResultStateCollector(viewModel,1))
    }

}
