package app.deals

import android.view.View
import app.event.Event
import app.sort.SortViewModel
import com.velvelio.cheapflights.data.model.sort.SortItem

/**
 * A row tap, by kind: 2 a sort item, whose view model hears which item was tapped.
 */
class DealClickListener(private val item: Any, private val listener: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> (listener as SortViewModel).sortItemClickedLiveData.value = Event(item as SortItem)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
