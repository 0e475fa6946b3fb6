/*
 * Holds the stops filter state shared by SearchResultFragment, its adapter and the click handlers.
 * The fragment seeds the leg groups, the first-leg options and the filtered list. The plain names
 * legGroups, legs and filtered point to the same LiveData objects, so observers see the same
 * values under either name. onItemClicked handles the reset toggle and cancel itself, then always
 * posts the view as an Event for ViewClickHandler.
 */
package app.flight.list

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.resources.ResourcesProvider
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.RangedStopsByLeg
import com.velvelio.cheapflights.view.base.BaseViewModel
import javax.inject.Inject

class StopsFilterViewModel @Inject constructor(
    private val resources: ResourcesProvider
) : BaseViewModel() {
    val multipleLegs = ObservableField(false)
    val titleText = ObservableField(resources.getString(R.string.stops_ap))
    val selectAllToggle = MutableLiveData<Boolean>()
    val legGroupsLiveData = MutableLiveData<List<List<RangedStopsByLeg>>>()
    val legGroups = legGroupsLiveData
    val firstLegLiveData = MutableLiveData<List<RangedStopsByLeg>>()
    val legs = firstLegLiveData
    val filteredLiveData = MutableLiveData<Event<List<*>>>()
    val filtered = filteredLiveData

    /**
     * Selects only the first option of the first leg and of each group. For example, [a, b, c]
     * becomes a selected and b and c cleared. Both LiveData values must already be set and every
     * list must be non-empty, or this throws.
     */
    fun resetSelections() {
        firstLegLiveData.value!!.forEach { leg -> leg.selected = false }
        firstLegLiveData.value?.get(0)?.selected = true
        legGroupsLiveData.value!!.forEach { g -> g.forEach { leg -> leg.selected = false }
        g[0].selected = true
        }

    }

    override fun onItemClicked(view: View) {
        when (view.id) {
            R.id.reset_stop -> {
                // reset_stop toggles between the first-leg list (one row), titled as stops, and all
                // leg groups (a row each), titled all legs. Every toggle posts a fresh Event, so the list
                // re-renders.
                val first = selectAllToggle.value ?: false
                if (first) {
                    titleText.set(resources.getString(R.string.stops_ap))
                    filteredLiveData.value = Event(listOf(firstLegLiveData.value!!))
                    selectAllToggle.value = false
                } else {
                    titleText.set(resources.getString(R.string.all_legs))
                    filteredLiveData.value =
                        Event(legGroupsLiveData.value!!)
                    selectAllToggle.value = true
                }
            }

            // The reset runs here before the Event below is posted, so ViewClickHandler sees the
            // first options already selected when Cancel dismisses.
            R.id.btnCancel -> {
                resetSelections()
            }
        }
        itemClicked.value = Event(view)
    }
}
