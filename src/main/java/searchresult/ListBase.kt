package searchresult

import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleBaseBinding

/** One leg of the airport sheet with its list of airports; host is the adapter that holds it. */
class ListBase(val host: AirportGroupAdapter, val binding: TitleBaseBinding) : RecyclerView.ViewHolder(binding.root)
