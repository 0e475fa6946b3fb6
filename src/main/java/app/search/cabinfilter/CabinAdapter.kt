/*
 * Binds a list of cabins to checkbox rows and dims disabled ones. Each checkbox change writes the
 * cabin's selected flag and posts an Event with the new state to the view model's itemClicks,
 * which the fragment observes.
 */
package app.search.cabinfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.event.Event
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Cabin

class CabinAdapter (val viewModel: CabinFilterViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale by the fragment; assigning it does not notify the adapter by itself.
     */
    var cabins: List<Cabin> = ArrayList()

    override fun getItemCount(): Int {
        return cabins.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Assumes every holder came from this adapter's onCreateViewHolder, or the cast throws.
        val viewHolder = (holder as CabinViewHolder)
        val cabin = cabins[position]
        viewHolder.binding.setCabin(cabin)
        // Only an explicit true dims the row to 0.3; null or false show it at full opacity.
        val alpha = if (cabin.disabled == true) 0.3f else 1f
        viewHolder.binding.layout.alpha = alpha
        // Set again on every bind, so a recycled row writes to the cabin now bound to it rather
        // than the one shown before.
        viewHolder.binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            cabin.selected = isChecked
            viewModel.itemClicks.value = Event(isChecked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CabinViewHolder(
            this,
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_filter_cabin, parent, false)
        )
    }
}
