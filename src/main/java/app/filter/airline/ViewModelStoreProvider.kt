/*
 * Wraps another zero-argument supplier behind the Lambda base type; every branch, including 15 and
 * any unknown code, simply calls provider.
 */
package app.filter.airline

import kotlin.jvm.internal.Lambda

/**
 * Returns the provider's value.
 */
class ViewModelStoreProvider(
    private val provider: () -> Any?,
    private val type: Int
) : Lambda<Any?>(0),
    () -> Any? {
    /**
     * Nothing is cached, so each invoke runs provider again and returns whatever it yields at that
     * moment.
     */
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
        (16) -> { provider() }
        else -> { provider() }
    }
}
