/*
 * Handles a tap that flips a trip's favorite flag, updates the icon at once and passes the change
 * on. With type 0 the adapter must be a FavoriteAdapter and item a FavoriteItem, and the trip is
 * written to or deleted from the repository. With any other type the adapter must be a
 * SearchResultAdapter and item the airline logo lists, and a new FavoriteItem goes to that
 * adapter's view model. A wrong adapter or item type throws ClassCastException.
 */
package favorite

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ListAdapter
import app.binding.TripsetItemBinding
import app.search.SearchResultAdapter
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.favorite.Favorite
import com.velvelio.cheapflights.data.model.favorite.FavoriteItem
import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset
import com.google.gson.Gson
import kotlinx.coroutines.launch

class FavoriteClickListener(
    private val tripSet: Tripset?, private val binding: TripsetItemBinding,
    private val adapter: ListAdapter<*, *>, private val item: Any, private val type: Int,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val ad = adapter as FavoriteAdapter

                // Flips the flag: false becomes true, while true or null becomes false. With a
                // null tripSet nothing is assigned and the empty star is shown.
                tripSet?.isFavorite = tripSet?.isFavorite == false
                if (tripSet?.isFavorite == true) binding.airlineLogo.setImageResource(R.drawable.icon_star_fill)
                else binding.airlineLogo.setImageResource(R.drawable.icon_star_empty)
                val favoriteItem = item as FavoriteItem
                val viewModel = ad.viewModel

                // Store the trip when it is marked as favorite, otherwise delete it by its trip id.
                if (favoriteItem.tripSet?.isFavorite == true) {
                    // Trip set, logos and segments are stored as JSON strings, and a missing trip
                    // id, search id, airline name or trip type becomes an empty string.
                    val gson = Gson()
                    val favorite = Favorite(
                        gson.toJson(favoriteItem.tripSet)!!,
                        favoriteItem.tripId ?: "",
                        favoriteItem.searchId ?: "",
                        viewModel.preferences.getSessionId(),
                        favoriteItem.airlineName ?: "",
                        gson.toJson(favoriteItem.airlineLogo),
                        gson.toJson(favoriteItem.segSet),
                        favoriteItem.tripType ?: ""
                    )
                    // Launched in the view model's scope, so the write is not tied to the row's
                    // lifetime.
                    viewModel.viewModelScope.launch { viewModel.repository.insertFavorite(favorite) }
                } else {
                    val tripId = favoriteItem.tripId ?: ""
                    viewModel.viewModelScope.launch { viewModel.repository.deleteFavorite(tripId) }
                }

            }

            else -> {
                val ad = adapter as SearchResultAdapter

                tripSet?.isFavorite = tripSet?.isFavorite == false
                if (tripSet?.isFavorite == true) binding.airlineLogo.setImageResource(R.drawable.heart_full_ic)
                else binding.airlineLogo.setImageResource(R.drawable.heart_empty_ic)

                // The new favorite bundles the toggled trip, its trip id, the adapter's search
                // key, segments and trip type, the text now in priceText and the logo lists from
                // item.
                val favoriteItem = FavoriteItem(
                    tripSet, tripSet?.tripid, ad.searchKey, "", binding.priceText.text.toString(),
                    item as List<List<String>>, ad.segmentsData, ad.tripType
                )
                // Nothing is stored here; the item is only handed to the search view model.
                ad.viewModel.setFavoriteItem(favoriteItem)

            }
        }
    }
}
