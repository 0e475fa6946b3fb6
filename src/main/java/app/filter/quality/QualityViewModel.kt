package app.filter.quality

import androidx.lifecycle.MutableLiveData
import com.velvelio.cheapflights.view.base.BaseViewModel
import app.resources.ResourcesProvider
import app.event.Event

class QualityViewModel(resourcesProvider: ResourcesProvider) : BaseViewModel() {

    /** The checkbox changes; the fragment observes it. */
    val liveSelection = MutableLiveData<Event<*>>()
}
