/*
 * Compares items for RecyclerView's DiffUtil, and the constructor's kind number chooses which
 * model type both items are cast to and which fields are compared. areItemsTheSame decides whether
 * an old and a new entry are the same item. It uses full equality for most kinds, and tripId, Leg
 * id or airlineCode for kinds 3, 11 and 12. DiffUtil calls areContentsTheSame only on pairs judged
 * the same, and a false result there makes that row rebind. Both items must be of the type their
 * kind names, or the cast throws ClassCastException.
 */
package app.flight.list

import androidx.recyclerview.widget.DiffUtil
import com.velvelio.cheapflights.data.model.CompAdsData
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.currency.CurrencyModel
import com.velvelio.cheapflights.data.model.favorite.FavoriteItem
import com.velvelio.cheapflights.data.model.flight_adds.AdsData
import com.velvelio.cheapflights.data.model.location.LocationItem
import com.velvelio.cheapflights.data.model.option.PassengerClass
import com.velvelio.cheapflights.data.model.search_result.detail.leg.Leg
import com.velvelio.cheapflights.data.model.search_result.detail.leg.segment.Segment
import com.velvelio.cheapflights.data.model.search_result.result.filter.FilterItem
import com.velvelio.cheapflights.data.model.search_result.result.index_with_ads.IndexWithAd
import com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.Provider
import com.velvelio.cheapflights.data.model.sort.SortItem

/** Diff callback shared by several lists; [kind] selects the item type being compared. */
class FlightDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {

    /**
     * Any kind outside 0 to 15, negative values included, falls to the else branch and treats both
     * items as IndexWithAd.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            0 -> (oldItem as List<*>) == (newItem as List<*>)
            1 -> (oldItem as PassengerClass) == (newItem as PassengerClass)
            2 -> (oldItem as SortItem) == (newItem as SortItem)
            // Two favorites with equal tripId count as one item even if other fields differ.
            // areContentsTheSame then compares the whole FavoriteItem, so such a change updates
            // the row in place instead of removing and inserting it.
            3 -> (oldItem as FavoriteItem).tripId == (newItem as FavoriteItem).tripId
            4 -> (oldItem as AdsData) == (newItem as AdsData)
            5 -> (oldItem as CompAdsData) == (newItem as CompAdsData)
            6 -> (oldItem as AdsData) == (newItem as AdsData)
            7 -> (oldItem as CurrencyModel) == (newItem as CurrencyModel)
            8 -> (oldItem as RegionModel) == (newItem as RegionModel)
            9 -> (oldItem as Provider) == (newItem as Provider)
            10 -> (oldItem as Provider) == (newItem as Provider)
            11 -> (oldItem as Leg).id == (newItem as Leg).id
            12 -> (oldItem as Segment).airlineCode == (newItem as Segment).airlineCode
            13 -> (oldItem as LocationItem) == (newItem as LocationItem)
            14 -> (oldItem as LocationItem) == (newItem as LocationItem)
            15 -> (oldItem as FilterItem) == (newItem as FilterItem)
            else -> (oldItem as IndexWithAd) == (newItem as IndexWithAd)
        }
    }

    /**
     * Where a kind's areItemsTheSame already used full equality, this check compares only a single
     * shown field, such as value, title, deepLink or placeID.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            0 -> (oldItem as List<*>) == (newItem as List<*>)
            1 -> (oldItem as PassengerClass).value == (newItem as PassengerClass).value
            2 -> (oldItem as SortItem).title == (newItem as SortItem).title
            3 -> (oldItem as FavoriteItem) == (newItem as FavoriteItem)
            4 -> (oldItem as AdsData).deepLink == (newItem as AdsData).deepLink
            5 -> (oldItem as CompAdsData).deepLink == (newItem as CompAdsData).deepLink
            6 -> (oldItem as AdsData).deepLink == (newItem as AdsData).deepLink
            7 -> (oldItem as CurrencyModel).abbreviation == (newItem as CurrencyModel).abbreviation
            8 -> (oldItem as RegionModel).countryCode == (newItem as RegionModel).countryCode
            9 -> (oldItem as Provider) == (newItem as Provider)
            10 -> (oldItem as Provider).bookingId == (newItem as Provider).bookingId
            11 -> (oldItem as Leg) == (newItem as Leg)
            12 -> (oldItem as Segment) == (newItem as Segment)
            13 -> (oldItem as LocationItem).placeID == (newItem as LocationItem).placeID
            14 -> (oldItem as LocationItem).placeID == (newItem as LocationItem).placeID
            15 -> {
                val item = oldItem as FilterItem
                val item1 = newItem as FilterItem
                // A FilterItem row counts as unchanged only when both filterName and sortName
                // match, and a change in either one rebinds it.
                item.filterName == item1.filterName && item.sortName == item1.sortName
            }
            else -> {
                val ad = oldItem as IndexWithAd
                val ad1 = newItem as IndexWithAd
                // The safe calls make a pair with null adsData on both sides compare equal on
                // headline, so those pairs differ only by index. A null on just one side counts as
                // changed.
                ad.index == ad1.index && ad.adsData?.headline == ad1.adsData?.headline
            }
        }
    }
}
