/*
 * A sheet callback that needs no screen reference. Only kind 2 acts, clearing the shared airport
 * filter flag; other kinds do nothing.
 */
package common

import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity

/** A sheet callback that needs no screen: kind 2, every airport chosen, turns the airport filter off. */
class SharedCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> SearchResultActivity.defaultFilterStatus.airportStatus = false
        }
    }
}
