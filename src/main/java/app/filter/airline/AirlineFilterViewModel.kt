/*
 * Carries row checkbox toggles from the aircraft filter list to its observer as an Event wrapping
 * the new checked state; selection exposes the same object.
 */
package app.filter.airline

import androidx.lifecycle.MutableLiveData
import com.velvelio.cheapflights.view.base.BaseViewModel
import app.event.Event
import app.resources.ResourcesProvider

class AirlineFilterViewModel(resourcesProvider: ResourcesProvider) : BaseViewModel() {

    val liveSelection = MutableLiveData<Event<Boolean>>()

    val selection get() = liveSelection
}
