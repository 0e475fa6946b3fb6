package kotlinx.coroutines.internal

import java.util.concurrent.atomic.AtomicReference

/**
 * Property-style access to get and set, so callers can write ref.value.
 */
internal var <T> AtomicReference<T>.value: T
    get() = get()
    set(value) = set(value)

// Repeatedly invokes the action with the reference and its current value; never returns normally.
internal fun <T> AtomicReference<T>.loop(action: (cur: AtomicReference<T>, value: T) -> Unit): Unit {
    while (true) action(this, value)
}
