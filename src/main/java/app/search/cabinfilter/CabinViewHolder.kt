package app.search.cabinfilter

import androidx.recyclerview.widget.RecyclerView
import app.binding.CabinItemBinding

/** One cabin row of the cabin sheet. */
class CabinViewHolder(val adapter: CabinAdapter, val binding: CabinItemBinding) : RecyclerView.ViewHolder(binding.root)
