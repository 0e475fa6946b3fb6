package searchresult

import androidx.recyclerview.widget.RecyclerView
import app.binding.AirportItemBinding

/** One airport row of the airport sheet; host is the adapter that holds it. */
class PriceViewHolder(val host: FilterOptionAdapter, val binding: AirportItemBinding) : RecyclerView.ViewHolder(binding.root)
