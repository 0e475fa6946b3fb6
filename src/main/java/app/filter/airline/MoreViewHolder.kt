package app.filter.airline

import androidx.recyclerview.widget.RecyclerView
import app.binding.EquipmentBinding

/** One aircraft row of the aircraft sheet. */
class MoreViewHolder(val adapter: AircraftFilterAdapter, val binding: EquipmentBinding) : RecyclerView.ViewHolder(binding.root)
