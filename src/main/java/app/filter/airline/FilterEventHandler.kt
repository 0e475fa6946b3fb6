/*
 * Handles events observed by AirlineFilterFragment, with the type code choosing how. Type 0 takes
 * a clicked View from the event and acts on its id. Any other type takes a Boolean row toggle and
 * keeps the fragment's checkBox and allSelected flag in step with it. Every call returns Unit.
 */
package app.filter.airline

import android.view.View
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Equipment
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import app.event.Event

class FilterEventHandler(
    private val owner: AirlineFilterFragment,
    private val type: Int
) :
    (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val event = value as Event<*>
        when (type) {
            (0) -> {
                val fragment = owner
                // A null content, or an id matching none of the branches, falls through with no
                // action.
                val id = (event.getContentIfNotHandled() as View?)?.id
                when (id) {
                    (R.id.imgClose) -> fragment.dismiss()
                    (R.id.rowSelectAllLayout) -> {
                        fragment.onAllSelected?.invoke()
                        fragment.dismiss()
                    }
                    (R.id.checkBox) -> {
                        // Clicking the checkBox flips allSelected, and the new value is then
                        // copied to every item.
                        if (fragment.allSelected) {
                            fragment.allSelected = false
                            fragment.binding?.checkBox?.isChecked = false
                        } else {
                            fragment.allSelected = true
                            fragment.binding?.checkBox?.isChecked = true
                        }
                        for ((index, item) in fragment.airlines.withIndex()) {
                            val equipment = item as Equipment
                            equipment.selected = fragment.allSelected
                            // Each changed position is notified so its row rebinds with the new
                            // selected flag.
                            fragment.adapter.value.notifyItemChanged(index)
                        }
                    }
                    (R.id.btnApply) -> {
                        // With the fragment's checkBox checked and aircraftStatus false, every
                        // item is marked selected and onNoneSelected is called instead of passing
                        // indices. Otherwise the positions of selected items go to
                        // selectionListener. For example, with three items where 0 and 2 are
                        // selected, it receives [0, 2].
                        if (fragment.binding?.checkBox?.isChecked == true && SearchResultActivity.defaultFilterStatus.aircraftStatus == false) {
                            val iterator = fragment.airlines.iterator()
                            while (iterator.hasNext()) {
                                val next = iterator.next() as Equipment
                                next.selected = true
                            }
                            fragment.onNoneSelected?.invoke()
                            fragment.dismiss()
                        } else {
                            val arrayList = ArrayList<Int>()
                            for ((index, item) in fragment.airlines.withIndex()) {
                                if ((item as Equipment).selected == true) {
                                    arrayList.add(index)
                                }
                            }
                            fragment.selectionListener?.invoke(arrayList)
                            fragment.dismiss()
                        }
                    }
                }
            }
            else -> {
                val fragment = owner
                (event.getContentIfNotHandled() as Boolean?)?.let {
                    // Unchecking any row clears allSelected and the fragment's checkBox; checking
                    // a row defers to updateSelectAllCheckbox.
                    if (!it) {
                        fragment.allSelected = false
                        fragment.binding?.checkBox?.isChecked = false
                    } else {
                        fragment.updateSelectAllCheckbox()
                    }
                }
            }
        }
        return Unit
    }
}
