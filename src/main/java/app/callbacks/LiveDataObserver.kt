package app.callbacks

import androidx.lifecycle.Observer

/** Hands each LiveData value to [handler]; [id] only tells the observers apart. */
class LiveDataObserver(val id: Int, private val handler: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = handler(value)
}
