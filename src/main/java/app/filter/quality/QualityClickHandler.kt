/*
 * Reacts to events from `QualityFilterFragment`'s view model. With kind 0, the event content is a
 * clicked `View`, and its id picks close, clear, toggle-all or done. With any other kind, the
 * content is a checkbox's Boolean state, used to keep the select-all box in step. All state lives
 * on the owning fragment.
 */
package app.filter.quality

import android.view.View
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import app.event.Event

class QualityClickHandler(
    @JvmField val owner: QualityFilterFragment,
    @JvmField val kind: Int
) : (Event<*>) -> Unit {

    override fun invoke(event: Event<*>) {
        // The fragment registers kind 0 for `itemClickedLiveData` and kind 1 for `liveSelection`.
        when (kind) {
            0 -> {
                // A null view or Boolean is ignored.
                val view = event.content as View?
                if (view != null) {
                    val id = view.id
                    if (id == R.id.close_btn) {
                        owner.dismiss()
                    } else if (id == R.id.clear_btn) {
                        // Clear calls its listener and then dismisses.
                        owner.clearListener?.invoke()
                        owner.dismiss()
                    } else if (id == R.id.all_box) {
                        // Flips `allSelected` and the box together, then writes the new state to
                        // every quality and refreshes each row by its index.
                        if (owner.allSelected) {
                            owner.allSelected = false
                            owner.binding?.selectBox?.isChecked = false
                        } else {
                            owner.allSelected = true
                            owner.binding?.selectBox?.isChecked = true
                        }
                        var index = 0
                        for (qualityData in owner.qualities) {
                            qualityData.value = owner.allSelected
                            owner.adapterLazy.value.notifyItemChanged(index)
                            index++
                        }
                    } else if (id == R.id.done_btn) {
                        val selected = owner.binding?.selectBox?.isChecked
                        // With the box checked and the quality status flag unset, every quality is
                        // forced to true and `applyListener` runs instead of passing the list on.
                        if (selected != null && selected &&
                            !SearchResultActivity.defaultFilterStatus.qualityStatus
                        ) {
                            for (qualityData in owner.qualities) {
                                qualityData.value = true
                            }
                            owner.applyListener?.invoke()
                            owner.dismiss()
                        } else {
                            // Otherwise the whole list, including unchecked items, goes to
                            // `qualityChangeListener`.
                            owner.qualityChangeListener?.invoke(owner.qualities)
                            owner.dismiss()
                        }
                    }
                }
            }
            else -> {
                val checked = event.content as Boolean?
                if (checked != null) {
                    // Unchecking any row clears select-all at once; checking one re-evaluates, and
                    // select-all is set only when no quality is false.
                    if (!checked) {
                        owner.allSelected = false
                        owner.binding?.selectBox?.isChecked = false
                    } else {
                        owner.updateSelectAllState()
                    }
                }
            }
        }
    }
}
