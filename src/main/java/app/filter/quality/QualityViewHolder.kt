package app.filter.quality

import androidx.recyclerview.widget.RecyclerView
import app.binding.QualityItemBindingBase

/** One row of the quality sheet. */
class QualityViewHolder(val adapter: QualityAdapter, val binding: QualityItemBindingBase) : RecyclerView.ViewHolder(binding.root)
