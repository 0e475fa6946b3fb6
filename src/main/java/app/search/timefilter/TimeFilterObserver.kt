/*
 * Handles one of TimeFilterFragment's view model streams, chosen by mode, by unwrapping the Event
 * payload and applying it to the fragment. Mode 0 treats the payload as a clicked view and reacts
 * to the close, reset and search buttons. Modes 1 and 2 replace the fragment's time range and seek
 * bar range lists, and any other mode sets the selected tab index.
 */
package app.search.timefilter

import android.view.View
import app.event.Event
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.filter.time.SeekbarTimeRange
import com.velvelio.cheapflights.data.model.filter.time.TimesRange

class TimeFilterObserver(
    private val fragment: TimeFilterFragment,
    private val mode: Int
): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The payload must be an Event, and a null content is ignored in every mode.
        val event = p1 as Event<*>
        when(mode){
            0 -> {
                val view = event.getContent() as View?
                if (view != null) {
                    when(view.id){
                        R.id.closeButton -> {
                            fragment.close()
                        }

                        R.id.resetBtn -> {
                            fragment.onCloseListener?.invoke()
                            fragment.close()
                        }

                        R.id.searchBtn -> {
                            val dep = fragment.depRanges
                            val arr = fragment.arrRanges
                            // Both lists are filled only after a seek bar has moved, so empty
                            // lists mean nothing changed. In that case the cache is reset to full
                            // ranges and the host gets a reset instead of a search.
                            if (dep.isNotEmpty() && arr.isNotEmpty()){
                                fragment.onSearchListener?.invoke(
                                    dep, arr, fragment.selectedTabIndex
                                )
                                fragment.close()
                            }
                            else {
                                fragment.fillTimeRanges()
                                fragment.onResetListener?.invoke()
                                fragment.close()
                            }
                        }
                    }
                }
            }
            1 -> {
                val ranges = event.getContent() as List<TimesRange>?
                if (ranges != null) {
                    fragment.depRanges.clear()
                    fragment.depRanges.addAll(ranges)
                }
            }
            2 -> {
                val ranges = event.getContent() as List<SeekbarTimeRange>?
                if (ranges != null) {
                    fragment.arrRanges.clear()
                    fragment.arrRanges.addAll(ranges)
                }
            }
            else -> {
                val index = event.getContent() as Int?
                if (index != null) {
                    fragment.selectedTabIndex = index.toInt()
                }
            }
        }
    }
}
