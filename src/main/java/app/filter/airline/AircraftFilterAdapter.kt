/*
 * Feeds a RecyclerView with one checkbox row per Equipment item. Each row is bound to its item and
 * dimmed when the item is flagged disabled. Its checkbox is wired to a FilterCheckListener of type
 * 0, which stores the checked state on the item and posts it through viewModel.liveSelection.
 */
package app.filter.airline

import app.binding.ViewBindingInflater
import app.binding.EquipmentBinding
import android.view.ViewGroup
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Equipment
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder
import recycler.RecyclerAdapter

class AircraftFilterAdapter(val viewModel: AirlineFilterViewModel) :
    RecyclerAdapter() {

    /**
     * getItemCount and the bind step read this list directly, and reassigning it does not notify
     * the adapter by itself.
     */
    var aircraftList: List<Equipment> = mutableListOf()

    override fun getItemCount() = aircraftList.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Every holder comes from onCreateViewHolder below, so this cast holds for rows created by
        // this adapter.
        val viewHolder = holder as MoreViewHolder
        val equipment = aircraftList[position]
        val binding = viewHolder.binding
        binding.setEquipment(equipment)
        // Dim disabled items
        binding.rowLayout.alpha = if (equipment.disabled == true) 0.3f else 1f
        // A fresh listener replaces the previous one on each bind, so a recycled row reports
        // toggles to its current item.
        binding.checkBox.setOnCheckedChangeListener(
            FilterCheckListener(
                equipment,
                viewHolder.adapter,
                0
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // Inflates the aircraft row layout
        val binding = ViewBindingInflater.inflateBinding(
            parent,
            2131558495,
            parent,
            false
        ) as EquipmentBinding
        return MoreViewHolder(this, binding)
    }
}
