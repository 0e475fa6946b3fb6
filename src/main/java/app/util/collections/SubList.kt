/*
 * Exposes a read-only, random-access view of part of another list, where get(index) checks the
 * index against the view's size and then reads list[offset + index]. For example, fromIndex 2 and
 * toIndex 5 give offset 2 and size 3, so get(0) reads element 2 and get(3) throws.
 */
package app.util.collections

import app.checks.ListChecks
import java.util.RandomAccess
import kotlin.collections.AbstractList as ListBase

internal class SubList<T> : ListBase<T>, RandomAccess {
    private val list: List<T>
    private var _size: Int = 0
    private var offset: Int = 0

    constructor(list: ListBase<T>, fromIndex: Int, toIndex: Int) : super() {
        this.list = list
        ListChecks.checkRangeBounds(fromIndex, toIndex, list.size)
        this.offset = fromIndex
        this._size = toIndex - fromIndex
    }

    // Wraps a plain list; offset and size stay at zero.
    constructor(list: List<T>) : super() {
        this.list = list
    }

    override val size: Int get() = _size

    override fun get(index: Int): T {
        if (index < 0 || index >= _size) {
            throw IndexOutOfBoundsException("index: $index, size: $_size")
        }
        return list[offset + index]
    }
}
