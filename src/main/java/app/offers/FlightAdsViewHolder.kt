package app.offers

import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractAdsBannerBinding

/** A flight-ad card of the deals tab. */
class FlightAdsViewHolder(val binding: AbstractAdsBannerBinding) : RecyclerView.ViewHolder(binding.root)
