package stops

import androidx.recyclerview.widget.RecyclerView
import app.binding.StopsFilterBinding
import searchresult.FilterOptionAdapter

/** One stop option of the stops sheet; host is the adapter that holds it. */
class StopsViewHolder(val host: FilterOptionAdapter, val binding: StopsFilterBinding) : RecyclerView.ViewHolder(binding.root)
