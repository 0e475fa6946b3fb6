/*
 * Compares Comparable values in natural order when order is 0 and in reverse for any other value.
 * reversed() returns the opposite shared instance rather than wrapping this one.
 */
package app.compare

class OrderComparator(val order: Int) : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>) = when (order) {
        0 -> a.compareTo(b)
        else -> b.compareTo(a)
    }
    override fun reversed(): Comparator<Comparable<Any?>> = when (order) {
        0 -> REVERSE_ORDER
        else -> NATURAL_ORDER
    }
    companion object {
        val NATURAL_ORDER = OrderComparator(0)
        val REVERSE_ORDER = OrderComparator(1)
    }
}
