/*
 * Holds a single LiveData of Event<Boolean>. selectAllEvent and selectAllEventSource are the same
 * object, and FilterFragment observes it through a kind-1 FilterClickHandler.
 */
package searchresult

import androidx.lifecycle.MutableLiveData
import app.event.Event
import com.velvelio.cheapflights.view.base.BaseViewModel
import app.resources.ResourcesProvider

class FilterViewModel(resourcesProvider: ResourcesProvider) : BaseViewModel() {

    /** The checkbox changes of the airport rows. */
    val selectAllEventSource = MutableLiveData<Event<Boolean>>()
    val selectAllEvent: MutableLiveData<Event<Boolean>> = selectAllEventSource

}
