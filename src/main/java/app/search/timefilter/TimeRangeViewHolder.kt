package app.search.timefilter

import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeRangeFilterBinding

/** One leg of the time sheet: its departure and arrival range bars. */
class TimeRangeViewHolder(val adapter: TimeRangeAdapter, val binding: TimeRangeFilterBinding) : RecyclerView.ViewHolder(binding.root)
