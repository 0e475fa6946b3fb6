/*
 * Serves as the checkbox listener for several filter lists. The type code picks which item class
 * and adapter class the stored references are cast to. The new checked state is written into the
 * item first and then posted, wrapped in an Event, to a LiveData reached through that adapter.
 */
package app.filter.airline

import android.widget.CompoundButton
import app.airlinefilter.AirlineAdapter
import app.filter.quality.QualityAdapter
import app.search.cabinfilter.CabinAdapter
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Airline
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Airport
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Cabin
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Equipment
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.QualityData
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.SitesItem
import searchresult.FilterOptionAdapter
import searchresult.FilterViewModel
import sitefilter.SiteAdapter
import app.event.Event
import logging.Logger as Logger2
import recycler.RecyclerAdapter

/**
 * item and holder must match the type's pairing (0 Equipment with AircraftFilterAdapter, 1 Airline
 * with AirlineAdapter, 2 Airport with FilterOptionAdapter, 3 Cabin with CabinAdapter, 4
 * QualityData with QualityAdapter, any other SitesItem with SiteAdapter), or a toggle throws
 * ClassCastException.
 */
class FilterCheckListener(
    private val item: Any,
    private val holder: RecyclerAdapter,
    private val type: Int
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (type) {
            (0) -> {
                val data = item as Equipment
                val adapter = holder as AircraftFilterAdapter
                data.selected = isChecked
                // Assigning value directly is allowed only on the main thread, which is where
                // checkbox callbacks run.
                adapter.viewModel.liveSelection.value = Event(isChecked)
            }
            (1) -> {
                val data = item as Airline
                val adapter = holder as AirlineAdapter
                data.selected = isChecked
                val viewModel = adapter.viewModel
                Logger2.log()
                viewModel.liveSelection.value = Event(isChecked)
            }
            (2) -> {
                val data = item as Airport
                val adapter = holder as FilterOptionAdapter
                data.selected = isChecked
                // This branch reaches its view model through the adapter's host, which must be a
                // FilterViewModel, and posts to selectAllEventSource.
                val viewModel = adapter.host as FilterViewModel
                Logger2.log()
                viewModel.selectAllEventSource.value = Event(isChecked)
            }
            (3) -> {
                val data = item as Cabin
                val adapter = holder as CabinAdapter
                data.selected = isChecked
                adapter.viewModel.itemClicks.value = Event(isChecked)
            }
            (4) -> {
                val data = item as QualityData
                val adapter = holder as QualityAdapter
                // QualityData keeps its checked state in value rather than selected.
                data.value = isChecked
                adapter.viewModel.liveSelection.value = Event(isChecked)
            }
            else -> {
                // Any type other than 0 to 4 lands here, not only 5.
                val data = item as SitesItem
                val adapter = holder as SiteAdapter
                data.selected = isChecked
                val viewModel = adapter.viewModel
                Logger2.log()
                viewModel.allSelectedLiveData.value = Event(isChecked)
            }
        }

    }

}
