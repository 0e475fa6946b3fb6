/*
 * Sends the taps of the app's lists and buttons through one click listener whose kind picks what
 * happens. Each branch casts item and listener to the types that kind expects. It then sets an
 * Event on a view model's LiveData, calls an adapter's listener or view model, or changes the row
 * itself. For kinds 3 to 6, 12, 15 and 16 the adapter arrives as item and the tapped data as
 * listener; for the other kinds the roles are swapped. A wrong pairing throws ClassCastException
 * only when the view is clicked, not when the listener is made.
 */
package app.deals

import android.app.Dialog
import android.view.View
import ads.AdsAdapter
import app.currency.CurrencyViewModel
import app.offers.CompAdsAdapter
import app.offers.FlightAdsAdapter
import app.event.Event
import app.flightdetail.ProviderAdapter2
import app.flightdetail.MutableCollectionUtils
import app.passenger.PassengerClassViewModel
import app.search.FilterAdapter
import app.search.SearchResultAdapter
import app.sort.SortViewModel
import favorite.FavoriteAdapter
import com.velvelio.cheapflights.data.model.CompAdsData
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.currency.CurrencyModel
import com.velvelio.cheapflights.data.model.favorite.FavoriteItem
import com.velvelio.cheapflights.data.model.flight_adds.AdsData
import com.velvelio.cheapflights.data.model.option.PassengerClass
import com.velvelio.cheapflights.data.model.search_result.detail.leg.segment.Segment
import com.velvelio.cheapflights.data.model.search_result.result.filter.FilterItem
import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset
import com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.Provider
import com.velvelio.cheapflights.data.model.sort.SortItem
import region.RegionViewModel

/**
 * A row tap, by kind: 0 the pop-up ad's button (closes the dialog, then runs the action); 1 a cabin
 * class, whose view model hears which class was tapped; 2 a sort
 * item, whose view model hears which item was tapped; 3 a favourite (its details open); 4 an ad of
 * a notification; 5 a compare ad;
 * 6 a flight ad of the deals tab; 7 a currency and 8 a country, whose view model hears the
 * choice; 12 a booking site of the detail screen's footer list; 13 a segment row, whose details
 * are shown or hidden;
 * 15 a filter chip of the results screen (its sheet opens); 16 an inline ad of the results; 17 the
 * "view deal" button of a result row.
 */
class DealClickListener(private val item: Any?, private val listener: Any, private val kind: Int) : View.OnClickListener {
    /**
     * Click callbacks run on the main thread, so the branches may assign LiveData values directly
     * through value.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (item as Dialog).dismiss()
                @Suppress("UNCHECKED_CAST")
                (listener as () -> Unit).invoke()
            }
            // Wrapping the tap in Event lets the observer act on it once, even if LiveData hands
            // the same value to an observer again later.
            1 -> (listener as PassengerClassViewModel).itemClickedMutable.value = Event(item as PassengerClass)
            2 -> (listener as SortViewModel).sortItemClickedLiveData.value = Event(item as SortItem)
            // Here item is the favourites adapter and listener is the tapped FavoriteItem, the
            // reverse of kinds 1 and 2.
            3 -> (item as FavoriteAdapter).viewModel.openDetailEvent.value = Event(listener as FavoriteItem)
            4 -> (item as AdsAdapter).listener.onAdClick(listener as AdsData)
            5 -> (item as CompAdsAdapter).listener.onCompAdClick(listener as CompAdsData)
            6 -> (item as FlightAdsAdapter).listener.onAdClick(listener as AdsData)
            7 -> (listener as CurrencyViewModel).mutableCurrencyList.value = Event(item as CurrencyModel)
            8 -> (listener as RegionViewModel).searchResults.value = Event(item as RegionModel)
            12 -> (item as ProviderAdapter2).viewModel.onDealClicked(listener as Provider)
            13 -> {
                val segment = item as Segment
                // Flips the segment's own flag and then redraws only that row, so its bound layout
                // shows or hides the details.
                segment.isLoadMore = !segment.isLoadMore
                val holder = listener as MutableCollectionUtils
                // bindingAdapterPosition is read at click time, so the row redrawn is where the
                // holder sits now, not where it was first bound.
                holder.adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
            15 -> (item as FilterAdapter).viewModel.mutableAirlines.value = Event(listener as FilterItem)
            16 -> (item as SearchResultAdapter).viewModel.mutableQualities.value = Event(listener as AdsData)
            17 -> {
                val tripset = item as Tripset
                (listener as SearchResultAdapter).dealListener?.invoke(tripset, tripset.displayLowTotal ?: "")
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
