package app.filter

import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterRangeBinding

/** One leg of the duration sheet: its layover and flight-length range bars. */
class RangeViewHolder(val adapter: RangeFilterAdapter, val binding: FilterRangeBinding) : RecyclerView.ViewHolder(binding.root)
