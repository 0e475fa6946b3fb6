/*
 * Refreshes the search form's summary through the fragment whenever a closing sheet invokes this
 * callback.
 */
package app.search.ui

import com.velvelio.cheapflights.view.search_trip.SearchFlightsFragment

/** When the cabin-class (kind 1) or travellers (kind 2) sheet closes, the form shows the saved choice. */
class SearchFlightsSheetCallback(private val fragment: SearchFlightsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.refreshTravellerInfo()
}
