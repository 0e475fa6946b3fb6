/*
 * Exposes an enum's entries array as a list whose lookups use the constant's ordinal as its index
 * instead of scanning.
 */
package enums

import collections.ListBase
import java.io.Serializable

/**
 * Read-only list over the entries of an enum class.
 */
class EnumEntriesList<T : Enum<T>>(val entries: Array<T>) : ListBase<T>(), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size

    /**
     * Relies on entries[i].ordinal being i; a constant whose ordinal is out of range or lands on
     * another entry is reported absent.
     */
    override fun contains(element: T): Boolean {
        // Check by identity
        return element.ordinal in entries.indices && entries[element.ordinal] == element
    }

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (ordinal in entries.indices && entries[ordinal] == element) ordinal else -1
    }

    /**
     * Each enum constant sits at one index only, so the last index equals the first.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
