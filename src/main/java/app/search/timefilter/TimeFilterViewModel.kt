/*
 * Holds three LiveData streams that TimeRangeAdapter.updateRange writes on each seek bar move:
 * seek bar positions, resolved time ranges and the row index. Each is exposed read-only to
 * TimeFilterFragment's observers.
 */
package app.search.timefilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources.ResourcesProvider
import app.event.Event
import com.velvelio.cheapflights.view.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TimeFilterViewModel @Inject constructor(
    resourcesProvider: ResourcesProvider
): BaseViewModel() {
    val seekBarRangesLive = MutableLiveData<Event<*>>()
    val seekBarRangesOutput: LiveData<Event<*>> = seekBarRangesLive

    val rangesLive = MutableLiveData<Event<*>>()
    val rangesOutput: LiveData<Event<*>> = rangesLive

    val indexLive = MutableLiveData<Event<*>>()
    val indexOutput: LiveData<Event<*>> = indexLive
}
