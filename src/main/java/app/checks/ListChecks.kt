/*
 * Bounds are checked before order: 2 to 5 on size 4 throws IndexOutOfBoundsException, 3 to 1
 * throws IllegalArgumentException, and equal indices pass.
 */
package app.checks

/** Range checks for list views such as app.util.collections.SubList. */
internal object ListChecks {
    fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}
