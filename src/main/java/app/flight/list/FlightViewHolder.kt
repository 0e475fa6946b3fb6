package app.flight.list

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListSheetBinding

/** One leg of the stops sheet with its list of stop options. */
class FlightViewHolder(val adapter: FlightLocationAdapter, val binding: ListSheetBinding) : RecyclerView.ViewHolder(binding.root)
