/*
 * Holds view state for several unrelated uses in one class. Each constructor sets a mode and fills
 * two untyped slots, and each method casts those slots to the type it needs, so a method works
 * only on an instance built for it. For positions, mIndexToPosition holds an IntArray and
 * mIndexToPreLayout a list of TrackedEntry; ensureCapacity grows the array, and insert, removeAt,
 * takeNearestFrom and clearAll keep the array and list in step. The no-argument constructor
 * instead keeps InfoRecords per holder, read back and recycled through the pre (4) and post (8)
 * flag bits.
 */
package app.store

import androidx.collection.h_2
import androidx.collection.i_2
import androidx.collection.k
import animation.ChangeInfo
import kotlinx.coroutines.channels.Channel
import recycler.DiffItemCallback
import recycler.InfoRecord
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder
import recycler.TrackedEntry
import solver.Variable
import java.util.Arrays
import java.util.concurrent.ExecutorService
import kotlin.math.max

/**
 * Shared holder whose [mode] decides what [mIndexToPosition] and [mIndexToPreLayout] contain.
 */
class ViewStateStore {
    @JvmField
    var mode: Int

    @JvmField
    var mIndexToPosition: Any? = null

    @JvmField
    var mIndexToPreLayout: Any? = null

    constructor(mode: Int) {
        this.mode = mode
    }

    constructor(second: Any?, mode: Int) {
        this.mode = mode
        mIndexToPreLayout = second
    }

    /**
     * In mode 3, mIndexToPosition keeps an InfoRecord per holder and mIndexToPreLayout keeps the
     * holders that removeFromStore searches.
     */
    constructor() {
        mode = 3
        mIndexToPosition = k<ItemHolder?, InfoRecord>()
        mIndexToPreLayout = h_2<ItemHolder>()
    }

    constructor(executor: ExecutorService?, callback: DiffItemCallback?) {
        mode = 1
        mIndexToPosition = executor
        mIndexToPreLayout = callback
    }

    /**
     * In mode 4, notifyChanged signals the channel.
     */
    constructor(tables: Array<String>, channel: Channel<Unit>?) {
        mode = 4
        mIndexToPreLayout = channel
        mIndexToPosition = tables
    }

    /**
     * Finds or creates the holder's record, attaches info and sets bit 8, the post flag that
     * AssistantChatScreenWrapper later takes back out.
     */
    fun recordPostInfo(holder: ItemHolder?, info: ChangeInfo?) {
        val map = mIndexToPosition as k<ItemHolder?, InfoRecord>
        var record = map.get(holder)
        if (record == null) {
            record = InfoRecord.obtain()
            map.put(holder, record)
        }
        record.postInfo = info
        record.flags = record.flags or 8
    }

    /**
     * Every slot goes back to -1 but the array keeps its size; the entry list is dropped rather
     * than emptied.
     */
    fun clearAll() {
        val data = mIndexToPosition as IntArray?
        if (data != null) {
            Arrays.fill(data, -1)
        }
        mIndexToPreLayout = null
    }

    /**
     * Unused slots hold -1. With no array, n = 3 gives IntArray(11), all -1. With size 11 and n =
     * 30, the size doubles 11, 22, 44; slots 0 to 10 are copied and 11 to 43 become -1.
     */
    fun ensureCapacity(n: Int) {
        val data = mIndexToPosition as IntArray?
        if (data == null) {
            val arr = IntArray(max(n, 10) + 1)
            mIndexToPosition = arr
            Arrays.fill(arr, -1)
        } else if (n >= data.size) {
            var old = data.size
            while (old <= n) {
                old *= 2
            }
            val a = IntArray(old)
            System.arraycopy(data, 0, a, 0, data.size)
            mIndexToPosition = a
            Arrays.fill(a, data.size, a.size, -1)
        }
    }

    /**
     * Clears the slots from index up to the next tracked entry and returns the first slot left
     * untouched. For entries at positions 5 and 8 and index 5, the entry at 5 is dropped, the one
     * at 8 is taken, slots 5 to 8 become -1 and 9 is returned.
     */
    fun takeNearestFrom(index: Int): Int {
        val data = mIndexToPosition as IntArray?
        if (data == null) {
            return -1
        }
        if (index >= data.size) {
            return -1
        }
        var end = -1
        val entry = mIndexToPreLayout as MutableList<TrackedEntry>?
        if (entry != null) {
            // drop the entry that sits exactly at the index
            var exact: TrackedEntry? = null
            var j = entry.size - 1
            while (j >= 0) {
                val vi = entry[j]
                // The search runs from the end, so when two entries share the index only the later
                // one is dropped.
                if (vi.position == index) {
                    exact = vi
                    break
                }
                j--
            }
            if (exact != null) {
                entry.remove(exact)
            }
            // then take the first entry at or after the index
            var next = -1
            var info = 0
            while (info < entry.size) {
                // This takes the first match in list order, not the smallest position, so in an
                // unsorted list a larger position can win.
                if (entry[info].position >= index) {
                    next = info
                    break
                }
                info++
            }
            if (next != -1) {
                val suggestedPreLayout = entry[next]
                entry.removeAt(next)
                end = suggestedPreLayout.position
            }
        }
        // With no entry ahead, everything from index onward is cleared and the array size is
        // returned.
        if (end == -1) {
            val arr = mIndexToPosition as IntArray
            Arrays.fill(arr, index, arr.size, -1)
            return (mIndexToPosition as IntArray).size
        }
        // The matched slot is cleared too, so end moves one past it, capped at the array size.
        end++
        val newStart = Math.min(end, (mIndexToPosition as IntArray).size)
        Arrays.fill(mIndexToPosition as IntArray, index, newStart, -1)
        return newStart
    }

    /**
     * Opens inserted empty slots at index. With size 11, index 2 and inserted 3, values from slots
     * 2 to 7 move to 5 to 10, slots 2 to 4 become -1, and entries at 2 or higher gain 3.
     */
    fun insert(index: Int, inserted: Int) {
        val data = mIndexToPosition as IntArray?
        if (data == null || index >= data.size) {
            // nothing to do
            return
        }
        val end = index + inserted
        ensureCapacity(end)

        // move data from index to inserted spot
        val arr = mIndexToPosition as IntArray
        // The copy length is size minus index minus inserted, so it stops at the array end; values
        // pushed past the end are lost.
        System.arraycopy(arr, index, arr, end, arr.size - index - inserted)
        Arrays.fill(mIndexToPosition as IntArray, index, end, -1)

        // shift the entries at or after the insertion point
        val list = mIndexToPreLayout as MutableList<TrackedEntry>?
        if (list != null) {
            for (i in list.size - 1 downTo 0) {
                val entry = list[i]
                if (entry.position >= index) {
                    // this item will be shifted
                    entry.position += inserted
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean = when (mode) {
        0 -> {
            var result = false
            if (other is ViewStateStore && other.mode == 0) {
                // both sides are compared by value, as hashCode hashes them; a null side equals only null
                result = other.mIndexToPosition == mIndexToPosition && other.mIndexToPreLayout == mIndexToPreLayout
            }
            result
        }
        else -> super.equals(other)
    }

    /**
     * Closes removed slots at index. With size 11, index 2 and removed 3, values from slots 5 to
     * 10 move to 2 to 7 and slots 8 to 10 become -1. Entries at 2 to 4 are dropped and entries at
     * 5 or higher lose 3.
     */
    fun removeAt(index: Int, removed: Int) {
        val data = mIndexToPosition as IntArray?
        if (data == null || index >= data.size) {
            // nothing to do
            return
        }
        val end = index + removed
        ensureCapacity(end)

        // move the values after the removed range down to index
        val arr = mIndexToPosition as IntArray
        System.arraycopy(arr, end, arr, index, arr.size - index - removed)
        val grown = mIndexToPosition as IntArray
        // The last removed slots still hold copies of moved values, so they are reset.
        Arrays.fill(grown, grown.size - removed, grown.size, -1)

        // drop entries inside the removed range, shift those after it
        val list = mIndexToPreLayout as MutableList<TrackedEntry>?
        if (list != null) {
            // Walking backwards lets removeAt(i) run without skipping the entry after it.
            for (i in list.size - 1 downTo 0) {
                val entry = list[i]
                if (entry.position >= index) {
                    if (entry.position < end) {
                        // this item was removed
                        list.removeAt(i)
                    } else {
                        // this item will be shifted
                        entry.position -= removed
                    }
                }
            }
        }
    }

    /**
     * The set is never read. trySend does not suspend, so a full channel drops the signal instead
     * of blocking.
     */
    fun notifyChanged(list: Set<*>) {
        val channel = mIndexToPreLayout as Channel<Unit>
        channel.trySend(Unit)
    }

    /**
     * Takes one flag, 4 for pre or 8 for post, off the holder's record and returns the matching
     * info. With flags 12 and flag 4, flags become 8, preInfo is returned and the record stays; a
     * later call with 8 leaves 0, so the record is removed and pooled. A set flag other than 4 or
     * 8 throws.
     */
    fun AssistantChatScreenWrapper(
        holder: ItemHolder?,
        flag: Int
    ): ChangeInfo? {
        val map = mIndexToPosition as k<ItemHolder?, InfoRecord>
        val idx = map.indexOfKey(holder)
        if (idx < 0) {
            return null
        }
        val vi = map.valueAt(idx)
        if (vi != null) {
            val flags = vi.flags
            if (flags and flag != 0) {
                vi.flags = flags and flag.inv()
                val remaining = vi.flags
                val info: ChangeInfo?
                if (flag == 4) {
                    info = vi.preInfo
                } else if (flag == 8) {
                    info = vi.postInfo
                } else {
                    throw IllegalArgumentException("Must provide flag PRE or POST")
                }
                // drop the record once neither the pre nor the post flag is left
                if (remaining and 0xc == 0) {
                    // Fields are reset before release so the record goes back to the pool with no
                    // flags and no info.
                    map.removeAt(idx)
                    vi.flags = 0
                    vi.preInfo = null
                    vi.postInfo = null
                    InfoRecord.pool.release(vi)
                }
                return info
            }
        }
        return null
    }

    /**
     * The two hashes are XORed, so equal pairs hash alike, and a pair (a, b) hashes the same as
     * (b, a) even though the two are not equal.
     */
    override fun hashCode(): Int = when (mode) {
        0 -> {
            val first = mIndexToPosition
            val hash = first?.hashCode() ?: 0
            val second = mIndexToPreLayout
            hash xor (second?.hashCode() ?: 0)
        }
        else -> super.hashCode()
    }

    /**
     * Only bit 1 is cleared; the pre and post bits 4 and 8 stay. A holder with no record is
     * ignored.
     */
    fun clearPreLayoutInformation(holder: ItemHolder?) {
        val value = (mIndexToPosition as k<ItemHolder?, InfoRecord>).get(holder) ?: return
        val clearedMask = 1.inv()
        val flags = value.flags
        value.flags = flags and clearedMask
    }

    /**
     * Forgets the holder in both slots. The holder list is matched by identity from its last slot
     * down, and only the first match is marked.
     */
    fun removeFromStore(holder: ItemHolder?) {
        val changed = mIndexToPreLayout as h_2<ItemHolder>
        var i = changed.h() - 1
        while (i >= 0) {
            if (holder !== changed.i(i)) {
                i--
                continue
            }
            // mark the slot as deleted and leave compaction to the array
            val values = changed.m
            val old = values[i]
            val deleted = i_2.a
            if (old !== deleted) {
                values[i] = deleted
                changed.e = true
            }
            break
        }
        // The holder's record, if any, is emptied and returned to the pool.
        val info = (mIndexToPosition as k<ItemHolder?, InfoRecord>).remove(holder)
        if (info != null) {
            info.flags = 0
            info.preInfo = null
            info.postInfo = null
            InfoRecord.pool.release(info)
        }
    }

    override fun toString(): String = when (mode) {
        0 -> "Pair{" + mIndexToPosition + " " + mIndexToPreLayout + "}"
        // Mode 5 prints strengths 0 through 8 and then the variable. A null variable prints as "[
        // ] null".
        5 -> {
            // the nine strengths of the variable, then the variable itself
            val variable = mIndexToPosition as Variable?
            var s = "[ "
            if (variable != null) {
                for (i in 0 until 9) {
                    s = s + (mIndexToPosition as Variable).strengths[i] + " "
                }
            }
            s + "] " + (mIndexToPosition as Variable?)
        }
        else -> super.toString()
    }
}
