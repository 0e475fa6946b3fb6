package app.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AbstractHeaderBinding
import app.click.ClickListener
import app.deals.DealClickListener
import app.flight.list.FlightDiffCallback
import app.image.ImageRequestBuilder
import app.loader.ImageLoaders
import app.preferences.AppPreferences
import app.preferences.Preferences
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder
import androidx.recyclerview.widget.ListAdapter
import com.velvelio.cheapflights.data.model.CompAdsData

class CompAdsAdapter(val regionProvider: Preferences, val listener: ClickListener) : ListAdapter<CompAdsData, ItemHolder>(
    FlightDiffCallback(5)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {

        val binding: AbstractHeaderBinding = AbstractHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return PriceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns PriceViewHolder.
        val holder = holder as PriceViewHolder
        val item = getItem(position)

        // regionProvider must be an AppPreferences; the item's logo path is appended to the
        // region's domain.
        val logoUrl: String = (regionProvider as AppPreferences).getRegion()?.fullDomainName + item.logoUrl
        val ivImage = holder.binding.ivImage
        val imageLoader = ImageLoaders.imageLoader(ivImage.context)
        val request = ImageRequestBuilder(ivImage.context)
        request.data = logoUrl
        request.target(ivImage)
        imageLoader.enqueue(request.build())

        // Set on every bind so a recycled row reports its current item, not the one it showed
        // before.
        holder.binding.titleView.setOnClickListener(
            DealClickListener(this, item, 5)
        )
    }

}
