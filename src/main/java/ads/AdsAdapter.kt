/*
 * Shows ad banners in a RecyclerView: each row is inflated as an ads banner binding, gets its logo
 * loaded from a URL built with preferences, and forwards clicks to a deal click listener. Lists go
 * through submitItems to ListAdapter's diffing.
 */
package ads

import android.view.ViewGroup

import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.flight_adds.AdsData
import app.deals.DealClickListener
import app.binding.ViewBindingInflater
import app.click.ClickListener
import app.binding.AbstractAdsBannerBinding
import app.flight.list.FlightDiffCallback
import app.preferences.Preferences
import androidx.recyclerview.widget.ListAdapter
import util.ViewUtils

import java.util.LinkedHashSet

class AdsAdapter(
    private val viewModel: AdsViewModel,
    private val preferences: Preferences,
    val listener: ClickListener
) : ListAdapter<AdsData, BindingViewHolder>(FlightDiffCallback(4)) {

    /**
     * Impression URL hashes already reported, kept for the adapter's lifetime so a row that is
     * bound again is not reported twice.
     */
    private val impressionHashes = LinkedHashSet<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding =
            ViewBindingInflater.inflate(parent, R.layout.item_offer, parent, false) as AbstractAdsBannerBinding
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.adsData = item
        item.logoUrl?.let { url ->
            val logoUrl = ViewUtils.buildUrl(url, preferences)
            ViewUtils.loadImage(binding.imageView, binding.root.context, logoUrl, BooleanCallback())
        }

        // add returns false for a hash already seen; items without an impression URL all share 0,
        // so only the first of them is reported.
        if (impressionHashes.add(item.impressionUrl?.hashCode() ?: 0)) {
            viewModel.trackAdClick(item)
        }

        binding.root.setOnClickListener(DealClickListener(this, item, 4))
    }

    fun submitItems(items: List<AdsData>) = submitList(items)

}
