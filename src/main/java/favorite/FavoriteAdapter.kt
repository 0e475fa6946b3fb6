/*
 * Shows favorite trips as rows inflated from item_result, each filled from one FavoriteItem and
 * wired to click listeners. The view model is public so FavoriteClickListener can reach its
 * repository and preferences when the favorite flag changes. A tap on the row is replayed on the
 * footer, while the divider toggles and saves the favorite.
 */
package favorite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.binding.TripsetItemBinding
import app.flight.list.FlightDiffCallback
import app.deals.DealClickListener
import app.search.RouteAdapter
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.favorite.FavoriteItem

class FavoriteAdapter(val viewModel: FavoriteViewModel) :
    ListAdapter<FavoriteItem, ItemHolder>(FlightDiffCallback(3)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding: TripsetItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_result, parent, false)
        return ItemHolder(this, binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val currentItem: FavoriteItem = getItem(position)
        val tripSet = currentItem.tripSet

        holder.binding.apply {
            tripset = tripSet
            priceText.text = currentItem.airlineName
            // The star follows the trip's flag; a null trip set or a null flag shows the empty
            // star.
            if (tripSet?.isFavorite == true) holder.binding.airlineLogo.setImageResource(R.drawable.icon_star_fill)
            else holder.binding.airlineLogo.setImageResource(R.drawable.icon_star_empty)

            val context = root.context
            // Every bind gives the nested segment list a new layout manager and RouteAdapter built
            // from this item, so a recycled row never shows the previous item's segments.
            holder.binding.segmentList.layoutManager = LinearLayoutManager(context)
            val segmentAdapter = RouteAdapter()
            segmentAdapter.bindTrip(
                tripSet,
                currentItem.airlineLogo,
                currentItem.segSet,
                tripSet?.flightRoutes
            )
            holder.binding.segmentList.adapter = segmentAdapter
            val ad = holder.adapter

            holder.binding.footer.setOnClickListener(DealClickListener(ad, currentItem, 3))
            // A tap anywhere on the row clicks the footer, reusing the DealClickListener set just
            // above.
            holder.itemView.setOnClickListener(ClickForwarder(holder.binding, 0))

            // The divider gets the same tripSet object that currentItem holds, so the flag it
            // flips is the one FavoriteClickListener then reads from the item.
            holder.binding.divider.setOnClickListener(
                FavoriteClickListener(
                    tripSet,
                    holder.binding,
                    ad,
                    currentItem,
                    0
                )
            )

            // Applies the tripset binding now instead of on a later frame, so the row shows this
            // item's values at once.
            holder.binding.executePendingBindings()
        }
    }
}
