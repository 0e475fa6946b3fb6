/*
 * The unchecked cast lets one observer take a handler of any parameter type; a value of the wrong
 * type throws ClassCastException.
 */
package app.callbacks

import androidx.lifecycle.Observer

/** Hands each LiveData value to [handler], whatever value type it takes; [id] only tells the observers apart. */
class LiveDataObserver(val id: Int, private val handler: Function1<Nothing, Any?>) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (handler as (Any?) -> Any?)(value)
    }
}
