/*
 * Carries row checkbox changes from the adapter to the fragment as one-shot Event values.
 */
package app.search.cabinfilter

import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.resources.ResourcesProvider
import com.velvelio.cheapflights.view.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CabinFilterViewModel @Inject constructor(resourcesProvider: ResourcesProvider):BaseViewModel() {

    val itemClicks = MutableLiveData<Event<Boolean>>()

    /**
     * Refers to the same object as itemClicks, not a read-only view, so adapter writes reach its
     * observers directly.
     */
    val itemClicksExposed = itemClicks

}
