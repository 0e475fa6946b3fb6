/*
 * Wraps a downstream collector and filters values by type. Types 0 and 1 forward only non-empty
 * strings, and any other type forwards the value as an AdEvent. A value of the wrong type, null
 * included, makes the cast throw.
 */
package app.location.search

import state.AdEvent
import kotlinx.coroutines.flow.FlowCollector

class TextInputFlowCollector(private val collector: FlowCollector<Any?>, private val type: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                if ((value as String).isNotEmpty()) {
                    collector.emit(value)
                }
            }

            1 -> {
                if ((value as String).isNotEmpty()) {
                    collector.emit(value)
                }
            }

            else -> {
                val value = value as AdEvent
                collector.emit(value)
            }
        }
    }
}
