/*
 * Supplies the resources provider and a click event stream for the sort screen.
 */
package app.sort

import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.resources.ResourcesProvider
import com.velvelio.cheapflights.data.model.sort.SortItem
import com.velvelio.cheapflights.view.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SortViewModel @Inject constructor(
    val resourcesProvider: ResourcesProvider
) : BaseViewModel() {

    val sortItemClickedLiveData =
        MutableLiveData<Event<SortItem>>()
    /**
     * Same instance as sortItemClickedLiveData, so a value posted to either reaches observers of
     * both.
     */
    val sortItemsLiveData: MutableLiveData<Event<SortItem>> =
        sortItemClickedLiveData
}
