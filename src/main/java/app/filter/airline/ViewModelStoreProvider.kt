package app.filter.airline

import kotlin.jvm.internal.Lambda
import results.WrappedResult
import results.ResultState

/**
 * Returns the provider's value unchanged except for type 15, which unwraps a ResultState, and type
 * 17, which passes the value to e5.l.s1.
 */
class ViewModelStoreProvider(
    private val provider: () -> Any?,
    private val type: Int
) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? = when (type) {
        (0) -> { provider() }
        (1) -> { provider() }
        (2) -> { provider() }
        (3) -> { provider() }
        (4) -> { provider() }
        (5) -> { provider() }
        (6) -> { provider() }
        (7) -> { provider() }
        (8) -> { provider() }
        (9) -> { provider() }
        (10) -> { provider() }
        (11) -> { provider() }
        (12) -> { provider() }
        (13) -> { provider() }
        (14) -> { provider() }
        (15) -> {
            // The value must be a WrappedResult or the cast throws. Other results are returned as
            // is.
            val result = provider() as WrappedResult
            if (result is ResultState) result.unwrap() else result
        }
        (16) -> { provider() }
        (17) -> { e5.l.s1(provider() as Iterable<*>) }
        else -> { provider() }
    }
}
