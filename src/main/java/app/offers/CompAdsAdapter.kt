/*
 * Shows comparison ad items in a RecyclerView. Each row inflates the item_offer_deal binding into
 * a PriceViewHolder. It loads the item's logo with Coil from the current region's domain joined to
 * the item's logo path, and makes the title clickable. Differences between submitted lists are
 * computed by FlightDiffCallback in mode 5.
 */
package app.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AbstractHeaderBinding
import app.click.ClickListener
import app.deals.DealClickListener
import app.flight.list.FlightDiffCallback
import androidx.databinding.DataBindingUtil
import coil.Coil
import coil.request.ImageRequest
import com.velvelio.cheapflights.R
import app.preferences.AppPreferences
import app.preferences.Preferences
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder
import androidx.recyclerview.widget.ListAdapter
import com.velvelio.cheapflights.data.model.CompAdsData

class CompAdsAdapter(val regionProvider: Preferences, val listener: ClickListener) : ListAdapter<CompAdsData, ItemHolder>(
    FlightDiffCallback(5)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {

        val binding: AbstractHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_offer_deal, parent, false)

        return PriceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val holder = holder as PriceViewHolder
        val item = getItem(position)

        // Requires regionProvider to be an AppPreferences, or the cast fails; the region's full
        // domain name is prefixed to the item's logo path.
        val logoUrl: String = (regionProvider as AppPreferences).getRegion()?.fullDomainName + item.logoUrl
        val ivImage = holder.binding.imageView
        // Each bind enqueues a fresh Coil request aimed at the row's ImageView, which may be a
        // recycled view.
        val imageLoader = Coil.imageLoader(ivImage.context)
        val request = ImageRequest.Builder(ivImage.context)
        request.data(logoUrl)
        request.target(ivImage)
        imageLoader.enqueue(request.build())

        // Only the title view reacts to clicks; the handler gets this adapter, the bound item and
        // mode 5.
        holder.binding.titleView.setOnClickListener(
            DealClickListener(this, item, 5)
        )
    }

}
