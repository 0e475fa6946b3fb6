/*
 * Shows flight ad banners in a RecyclerView. Each row inflates item_offer into a
 * FlightAdsViewHolder, binds the AdsData and sets the headline and description text. It loads the
 * provider logo with Coil from a URL that ViewUtils builds from the item and the region
 * preferences. The whole row then opens the deal through DealClickListener in mode 6. List diffing
 * uses FlightDiffCallback in mode 6.
 */
package app.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.AbstractAdsBannerBinding
import coil.Coil
import coil.request.ImageRequest
import com.velvelio.cheapflights.R
import app.click.ClickListener
import app.deals.DealClickListener
import app.flight.list.FlightDiffCallback
import app.preferences.Preferences
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder
import androidx.recyclerview.widget.ListAdapter
import util.ViewUtils
import com.velvelio.cheapflights.data.model.flight_adds.AdsData

class FlightAdsAdapter(val regionProvider: Preferences, val listener: ClickListener) : ListAdapter<AdsData, ItemHolder>(
    FlightDiffCallback(6)) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {

        val binding: AbstractAdsBannerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_offer, parent, false)

        return FlightAdsViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val holder = holder as FlightAdsViewHolder
        val item = getItem(position)


        // The item is handed to the binding, and the headline and description are still set
        // directly on their views.
        holder.binding.setAdsData(item)
        holder.binding.headlineView.text = item.headline
        holder.binding.descriptionView.text = item.description

        // The logo URL is built from the item's logo path and the region preferences, unlike
        // CompAdsAdapter, which concatenates them itself.
        val logo = ViewUtils.buildLogoUrl(item.logoUrl, regionProvider)
        val ivProviderLogo = holder.binding.imageView
        val imageLoader = Coil.imageLoader(ivProviderLogo.context)
        val request = ImageRequest.Builder(ivProviderLogo.context)
        request.data(logo)
        request.target(ivProviderLogo)
        imageLoader.enqueue(request.build())

        // The root view is the click target, so a tap anywhere on the row opens the deal.
        holder.binding.root.setOnClickListener(
            DealClickListener(this, item, 6)
        )

    }
}
