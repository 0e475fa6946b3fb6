package app.offers

import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractHeaderBinding

/** A compare-ad row of the deals tab. */
class PriceViewHolder(val binding: AbstractHeaderBinding) : RecyclerView.ViewHolder(binding.root)
