/*
 * Acts as the callback for the fragment's LiveData observers. Kind 0 receives an Event whose
 * content is the clicked View and dispatches on its id. Any other kind receives an Event<Boolean>
 * from the select-all stream. Both kinds read and write the fragment's state directly:
 * allSelected, the checkbox, the mutable selected flag of each airport, the group adapter and the
 * onApply, onReset and onSelectionChanged callbacks. A null content value does nothing, and every
 * call returns Unit.
 */
package searchresult

import android.view.View
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import app.event.Event

/** Kind 0 handles button clicks of the filter sheet, kind 1 handles select-all events. */
class FilterClickHandler(val fragment: FilterFragment, val kind: Int) :
    (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {

            0 -> {
                // An argument that is not an Event throws ClassCastException. A view id matching
                // none of the four buttons is ignored.
                val event = p1 as Event<*>
                val content: View? = event.content as View?
                if (content != null) {
                    val id = content.id
                    when (id) {
                        // Cancel only dismisses the sheet and invokes no callback.
                        R.id.cancel_btn -> {
                            fragment.dismiss()
                        }
                        R.id.reset_btn -> {
                            // Reset calls onReset before dismissing, the same call that cancel makes on
                            // its own.
                            fragment.onReset?.invoke()
                            fragment.dismiss()
                        }
                        // Flips allSelected and the checkbox, writes the new flag into every
                        // airport of every group, and then notifies each outer row. Because
                        // binding a row builds a new nested adapter, that row redraws with the new
                        // flags. With two groups, rows 0 and 1 are notified.
                        R.id.select_btn -> {
                            val k = fragment
                            if (k.allSelected) {
                                k.allSelected = false
                                k.binding?.checkBox?.isChecked = false
                            } else {
                                k.allSelected = true
                                k.binding?.checkBox?.isChecked = true
                            }
                            val a = fragment.airportGroups
                            val size = a.size
                            for (i in 0 until size) {
                                val y = a[i]
                                for (value in y) {
                                    value.selected = k.allSelected
                                }
                                k.adapterLazy.value.notifyItemChanged(i)

                            }
                        }
                        R.id.apply_btn -> {
                            // With select-all checked and the airport filter off, every airport is
                            // marked selected and onApply runs instead of onSelectionChanged.
                            if (fragment.binding?.checkBox?.isChecked == true
                                && !SearchResultActivity.defaultFilterStatus.airportStatus) {
                                fragment.selectAllAirports()
                                fragment.onApply?.invoke()
                                fragment.dismiss()
                            } else {
                                // Indices of the selected airports, one list per leg
                                val out = ArrayList<List<Int>>()
                                val airportGroups = fragment.airportGroups
                                val size = airportGroups.size
                                for (i in 0 until size) {
                                    val x = ArrayList<Int>()
                                    val isSelectedList = airportGroups[i]
                                    val size = isSelectedList.size
                                    for (y in 0 until size) {
                                        // Only an explicit true counts, so null is treated as
                                        // unselected. A group whose airports are [true, null,
                                        // true] yields [0, 2]. A group with nothing selected still
                                        // adds an empty list, so the output keeps one list per
                                        // group.
                                        val value = isSelectedList[y].selected
                                        if (value == true) {
                                            x.add(y)
                                        }
                                    }
                                    out.add(x)
                                }
                                fragment.onSelectionChanged?.invoke(out)
                                fragment.dismiss()
                            }
                        }
                    }
                }
            }
            else -> {
                val event = p1 as Event<*>
                val b: Boolean? = event.content as Boolean?
                if (b != null) {
                    val k = fragment
                    // False clears the flag and the checkbox outright. True defers to
                    // updateSelectAllState, which ticks the box only when every airport in every
                    // group is selected.
                    if (! b) {
                        k.allSelected = false
                        k.binding?.checkBox?.isChecked = false
                    } else {
                        k.updateSelectAllState()
                    }
                }
            }

        }
        return Unit

    }
}
