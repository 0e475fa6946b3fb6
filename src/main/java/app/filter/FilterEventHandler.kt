package app.filter

import android.view.View
import app.event.Event
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Layover
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.LegLength

/**
 * Handles the filter view model's events for [fragment]; [kind] selects which event is handled.
 */
class FilterEventHandler(private val fragment: FilterFragment, private val kind: Int) : (Any?) -> Unit {
    /**
     * The argument is cast to Event without a check. Kind 0 expects a View, kinds 1 and 2 expect
     * lists, and any other kind expects an Int tab index. Null content changes nothing.
     */
    override fun invoke(arg: Any?) {
        val event = arg as Event<*>
        when (kind) {
            0 -> {
                val content = event.content as View?
                if (content != null) {
                    when (content.id) {
                        R.id.cross_action -> {
                            fragment.dismiss()
                        }
                        R.id.cross_action2 -> {
                            // Unlike cross_action, this button runs onDismiss before dismissing.
                            fragment.onDismiss?.invoke()
                            fragment.dismiss()
                        }
                        R.id.submitBtn -> {
                            val lays = fragment.layOverItems
                            val legs = fragment.legLengthItems
                            // Apply only runs when both lists hold items. Otherwise the ranges are
                            // rebuilt from the shown data and onFallback runs instead. Both
                            // branches end by dismissing.
                            if (lays.isNotEmpty() && legs.isNotEmpty()) {
                                fragment.onApply?.invoke(lays, legs, fragment.selectedIndex)
                                fragment.dismiss()
                            } else {
                                fragment.buildTimeRanges()
                                fragment.onFallback?.invoke()
                                fragment.dismiss()
                            }
                        }
                    }
                }
            }
            1 -> {
                val obj = event.content as List<Layover>?
                obj?.let {
                    // The list is refilled in place, so the fragment keeps the same instance.
                    fragment.layOverItems.apply { clear(); addAll(it) }
                }
            }
            2 -> {
                val obj = event.content as List<LegLength>?
                obj?.let {
                    fragment.legLengthItems.apply { clear(); addAll(it) }
                }
            }
            else -> {
                val obj = event.content as Int?
                obj?.let { fragment.selectedIndex = it }
            }
        }
    }
}
