/*
 * A list adapter of airport rows that compares submitted lists with a FlightDiffCallback built
 * from kind.
 */
package app.location.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LocationItemBinding
import app.flight.list.FlightDiffCallback
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.location.LocationItem

/** The airports found for one end of the trip; a tap hands the airport to the view model. */
class LocationViewHolder(private val viewModel: SearchFormViewModel, kind: Int) :
    ListAdapter<LocationItem, LocationViewHolder.Row>(FlightDiffCallback(kind)) {

    class Row(val binding: LocationItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because RecyclerView adds the row's view to the list itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_location, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = getItem(position)
        holder.binding.setItem(item)
        /**
         * Applies the new item at once, so a recycled row never shows the previous airport for a
         * frame.
         */
        holder.binding.executePendingBindings()
        /**
         * The listener is replaced on each bind and captures the item bound at that time.
         */
        holder.binding.root.setOnClickListener { viewModel.onLocationClicked(item) }
    }
}
