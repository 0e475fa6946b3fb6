package app.util.collections

/** Returns a set containing all elements of the original set except the given [element]. */
public operator fun <T> Set<T>.minus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    // The flag stops comparing once the single match is dropped; the order of the rest is kept.
    return this.filterTo(result) { if (!removed && it == element) { removed = true; false } else true }
}

/** Returns a set containing all elements both of the original set and the given [elements] collection. */
public infix fun <T> Set<T>.plus(elements: Iterable<T>): LinkedHashSet<T> {
    // The capacity comes from both sizes, e.g. 3 + 2 gives mapCapacity(5); a plain Iterable has no
    // size, so twice this set's size is used.
    val result = LinkedHashSet<T>(mapCapacity(((if (elements is Collection<*>) elements.size else null)?.let { this.size + it } ?: this.size * 2)))
    result.addAll(this)
    // Elements already present are skipped; new ones follow the original order.
    result.addAll(elements)
    return result
}

/**
 * Returns a set containing all elements of the original set and then the given [element].
 *
 * The returned set preserves the element iteration order of the original set.
 */
public operator fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity((this.size + 1)))
    result.addAll(this)
    // If element is already present, order and size stay unchanged.
    result.add(element)
    return result
}

/** A hash capacity that holds [expectedSize] elements under the default load factor of 0.75. */
internal fun mapCapacity(expectedSize: Int): Int =
    if (expectedSize < 3) expectedSize + 1 else if (expectedSize < (1 shl 30)) (expectedSize / 0.75f + 1f).toInt() else Int.MAX_VALUE
