/*
 * Forwards a tap on one area of a multi-city row to the view model as a MultiCityClickData. It
 * carries the tapped view, the row's current adapter position and the leg. Tags 0, 1, 2 and any
 * value from 4 up post every time; tag 3 posts only when the adapter has more than one segment.
 */
package app.flight.search

import android.view.View
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.data.model.search_result.trip.multi_way.MultiCityClickData

class LocationClickListener(
  val adapter: LocationAdapter,
  val holder: SearchBinding,
  val location: FlightLocation,
  val position: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (position) {
      0 -> {
        // The position is read from the holder at tap time, not at bind time, so it follows rows
        // that have moved since binding.
        adapter.viewModel.postMultiCityClick(MultiCityClickData(view, holder.adapterPosition, location))
      }

      1 -> {
        adapter.viewModel.postMultiCityClick(MultiCityClickData(view, holder.adapterPosition, location))
      }

      2 -> {
        adapter.viewModel.postMultiCityClick(MultiCityClickData(view, holder.adapterPosition, location))
      }

      3 -> {
        if (adapter.segmentCount > 1) {
          adapter.viewModel.postMultiCityClick(MultiCityClickData(view, holder.adapterPosition, location))
        }
      }

      else -> {
        adapter.viewModel.postMultiCityClick(MultiCityClickData(view, holder.adapterPosition, location))
      }
    }
  }
}
