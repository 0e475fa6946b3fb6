/*
 * Sets the active side from input focus. Type 0 uses the destination input and "departure", and
 * any other type uses the origin input and "arrival". Gaining focus clears that input, and losing
 * focus redraws the chosen location's text.
 */
package app.location.search

import android.view.View
import com.velvelio.cheapflights.view.search_trip.location.FlightLocationActivity

class LocationFocusListener(private val activity: FlightLocationActivity, private val type: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(item: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                if (hasFocus) {
                    activity.side = "departure"
                    // An empty query never passes the input observers' filter, so this clearing
                    // starts no search.
                    activity.binding?.destinationInput?.setText("")
                } else {
                    activity.updateDepartureText()
                }
            }

            else -> {
                if (hasFocus) {
                    activity.side = "arrival"
                    activity.binding?.originInput?.setText("")
                } else {
                    activity.updateArrivalText()
                }
            }
        }
    }
}
