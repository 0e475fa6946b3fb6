/*
 * Handles the two event streams of the cabin filter: view clicks (close, disable, apply,
 * select-all) and per-row checkbox changes, chosen by the type given at construction. It reads and
 * writes the fragment's cabins, allSelected flag, checkbox binding and callbacks directly, so the
 * fragment's state is shared between the two. Each handler returns early when
 * getContentIfNotHandled yields null.
 */
package app.search.cabinfilter

import android.view.View
import app.event.Event
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity

class CabinFilterClickListener(private val fragment: CabinFilterFragment, private val type: Int) :
    (Event<*>) -> Unit {
    override fun invoke(event: Event<*>) {
        // Any type other than ID_CLICK_SOURCE is treated as a row checkbox event.
        when (type) {
            CabinFilterFragment.ID_CLICK_SOURCE -> handleIdClick(event)
            else -> handleCheckBoxClick(event)
        }
    }

    private fun handleIdClick(event: Event<*>) {
        val clickedView = event.getContentIfNotHandled() as View? ?: return
        when (clickedView.id) {
            R.id.close_btn -> {
                fragment.dismiss()
            }
            R.id.disable_filter_tv -> {
                // Unlike close, disabling the filter runs onCancel before dismissing.
                fragment.onCancel?.invoke()
                fragment.dismiss()
            }
            R.id.apply_btn -> {
                // With select-all checked and the default cabin status false, every cabin is
                // marked selected and onConfirm fires instead of onSelectionChanged.
                if (fragment.binding?.checkBox?.isChecked == true&&
                    !SearchResultActivity.defaultFilterStatus.cabinStatus) {
                    fragment.cabins.forEach { it.selected = true }
                    fragment.onConfirm?.invoke()
                    fragment.dismiss()
                } else {
                    // Otherwise it passes the positions of cabins whose selected is exactly true:
                    // flags [true, null, true] give [0, 2], and none selected gives an empty list.
                    val filterMap = ArrayList<Int>()
                    fragment.cabins.forEachIndexed { index, airline ->
                        if (airline.selected == true) {
                            filterMap.add(index)
                        }
                    }
                    fragment.onSelectionChanged?.invoke(filterMap)
                    fragment.dismiss()
                }
            }
            R.id.check_box -> {
                // Flips allSelected and mirrors it onto the box, then copies it into every cabin
                // and redraws each row.
                if (fragment.allSelected) {
                    fragment.allSelected = false
                    fragment.binding?.checkBox?.isChecked = false
                } else {
                    fragment.allSelected = true
                    fragment.binding?.checkBox?.isChecked = true
                }
                fragment.cabins.forEachIndexed { i, cabin ->
                    cabin.selected = fragment.allSelected
                    // Reading adapterLazy.value creates the adapter if it does not exist yet, so
                    // this reaches the same instance the fragment shows.
                    fragment.adapterLazy.value.notifyItemChanged(i)
                }
            }
        }
    }

    // An unchecked item clears the "select all" box; a checked one re-evaluates it.
    private fun handleCheckBoxClick(event: Event<*>) {
        val isChecked = event.getContentIfNotHandled() as Boolean? ?: return
        if (!isChecked) {
            fragment.allSelected = false
            fragment.binding?.checkBox?.isChecked = false
        } else {
            // updateSelectAllState only ever sets allSelected to true; the unchecked branch above
            // is what clears it.
            fragment.updateSelectAllState()
        }
    }
}
