/*
 * Turns a LiveData value into updates on SearchResultFragment, with kind choosing the path. Kinds
 * 0 and 1 only store the leg groups or the first-leg list in the fragment's fields. Any other kind
 * unwraps a one-shot Event and hands its list to the fragment's adapter, together with the list
 * size and the fragment's tripType. Every non-null value returns Unit, as the function type
 * requires.
 */
package app.flight.list

import app.event.Event
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.RangedStopsByLeg

class ResultObserver(
    private val target: SearchResultFragment,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val legs = arg as List<List<RangedStopsByLeg>>
                target.rangedStopsByLeg = legs
                return Unit
            }
            1 -> {
                val legs = arg as List<RangedStopsByLeg>
                target.rangedStop = legs
                return Unit
            }
            else -> {
                val event = arg as Event<*>?
                if (event != null) {
                    // A null here, from an Event whose content was already taken or from an empty
                    // payload, skips the adapter update entirely.
                    val items = event.getContentIfNotHandled() as List<*>?
                    if (items != null) {
                        val adapter = target.adapter
                        val legIndex = target.tripType
                        // legCount and tripType are set before submitList so the adapter has them
                        // when items arrive. Every position is then rebound, since selection flags
                        // change in place on the same objects.
                        adapter.legCount = items.size
                        adapter.tripType = legIndex
                        adapter.submitList(items)
                        val range = 0 until items.size
                        for (i in range) {
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
