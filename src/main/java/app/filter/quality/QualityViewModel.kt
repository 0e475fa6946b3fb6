package app.filter.quality

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velvelio.cheapflights.view.base.BaseViewModel
import app.resources.ResourcesProvider
import app.event.Event

class QualityViewModel(resourcesProvider: ResourcesProvider) : BaseViewModel() {

    /**
     * itemClicked exposes this same source as read-only. The fragment observes it for checkbox
     * changes.
     */
    val itemClickedSource = MutableLiveData<Event<*>>()
    val itemClicked: LiveData<Event<*>> = itemClickedSource
}
