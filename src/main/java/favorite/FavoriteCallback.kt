/*
 * Observer for the favorites view model's events, where type picks the behaviour: 0 pushes a list
 * of favorites into the fragment's adapter, and any other value opens the flight detail screen for
 * one favorite.
 */
package favorite

import android.content.Intent
import app.event.Event
import com.velvelio.cheapflights.data.model.favorite.FavoriteItem
import com.velvelio.cheapflights.view.favorite.FavoriteFragment
import com.velvelio.cheapflights.view.search_trip.details.FlightDetailActivity
import java.util.ArrayList

class FavoriteCallback(private val fragment: FavoriteFragment, private val type: Int) : (Event<*>) -> Unit {
    override fun invoke(event: Event<*>) {
        when (type) {
            0 -> {
                // Null content leaves the adapter untouched.
                val t = event.peekContent() as List<FavoriteItem>?
                t?.let { list ->
                    val ad = fragment.adapterLazy.value
                    ad.submitList(list)
                    // After submitting, each item's position is marked changed so rows rebind even
                    // when the diff sees no change; indexOf returns the first equal item's
                    // position.
                    if (list.isNotEmpty()) list.forEach { favoriteItem -> ad.notifyItemChanged(list.indexOf(favoriteItem)) }
                }
            }

            else -> {
                // Null content returns without starting anything.
                val favoriteItem = event.getContentIfNotHandled() as FavoriteItem? ?: return
                val intent = Intent(fragment.context, FlightDetailActivity::class.java)
                intent.putExtra("searchId", favoriteItem.searchId)
                intent.putExtra("resultId", favoriteItem.tripId)
                intent.putExtra("tripType", favoriteItem.tripType)
                // The cast throws ClassCastException if the logo list is not an ArrayList.
                intent.putExtra("airlineLogos", favoriteItem.airlineLogo as ArrayList<String>)
                fragment.startActivity(intent)
            }
        }
    }
}
