/*
 * Keeps the state for one of two uses, chosen by the constructor and stored in mode. In mode 0 the
 * caller fills the untyped fields with the RecyclerView, its LinearLayoutManager, the adapter and
 * the ScrollingPagerIndicator, and the scroll methods cast them back on each call. Both scroll
 * methods measure against a frame of width childWidth() centred in the RecyclerView.
 * findCurrentPosition looks for a child lying fully inside that frame; updateIndicator turns the
 * child crossing the frame's left edge into a position and a fraction for the indicator. In mode 1
 * the constructor parks its seven arguments in the same fields, and toString prints the first two.
 */
package pagerindicator

import Z5.a_2
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import e6.f_2
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import v0.K_2
import v0.i0_2

/**
 * Mode 0 drives a [ScrollingPagerIndicator] from a list whose current page sits in the middle
 * of the list; mode 1 only holds header values (kind, version, data arrays, extra values).
 */
class PagerIndicatorHelper {

    /**
     * Fixed at construction. Only toString branches on it; the scroll methods cast the fields
     * whatever the mode.
     */
    val mode: Int
    var indicator: Any? = null
    var recyclerView: Any? = null
    var layoutManager: Any? = null
    var adapter: Any? = null
    var strings: Any? = null
    var extraString: Any? = null

    /** Cached width of one child view; in mode 1 the extra int value. */
    var cachedChildWidth: Int = 0

    /**
     * Leaves every field null, so indicator, recyclerView, layoutManager and adapter must be
     * assigned before either scroll method runs, or the casts fail.
     */
    constructor() {
        mode = 0
    }

    constructor(
        kind: a_2,
        version: f_2?,
        data: Array<String>?,
        extraData: Array<String>?,
        strings: Array<String>?,
        extraString: String?,
        extraInt: Int
    ) {
        // Each argument lands in a field named for the mode-0 role. For example, extraInt goes
        // into cachedChildWidth, so childWidth() returns it without scanning any children.
        mode = 1
        indicator = kind
        recyclerView = version
        layoutManager = data
        adapter = extraData
        this.strings = strings
        this.extraString = extraString
        cachedChildWidth = extraInt
    }

    /** Adapter position of the child lying completely inside the centred frame, or -1. */
    fun findCurrentPosition(): Int {
        for (i in 0 until (recyclerView as RecyclerView).childCount) {
            val child = (recyclerView as RecyclerView).getChildAt(i)
            // The frame's left edge is (width - childWidth) / 2. With a width of 1080 and a child
            // width of 360 the frame spans 360 to 720, so a child at x 360 that is 360 wide
            // qualifies, and one at x 350 does not.
            if (child.x >= ((recyclerView as RecyclerView).measuredWidth - childWidth()) / 2f) {
                val viewRight = child.x + child.measuredWidth
                val frameLeft = ((recyclerView as RecyclerView).measuredWidth - childWidth()) / 2f
                if (viewRight <= childWidth() + frameLeft) {
                    val recycler = recyclerView as RecyclerView
                    // If A or H yields null, or b() is -1, this child is skipped and the scan
                    // continues with the next child.
                    val itemView = recycler.A(child)
                    val holder: i0_2? = if (itemView == null) {
                        null
                    } else {
                        recycler.H(itemView)
                    }
                    if (holder != null && holder.b() != -1) {
                        return holder.b()
                    }
                }
            }
        }
        // Reached when there are no children or when no child fits the frame.
        return -1
    }

    fun childWidth(): Float {
        // The first non-zero measured width is cached for the life of the object. Until some child
        // has been measured this returns 0, and the frame collapses to the centre line.
        if (cachedChildWidth == 0) {
            for (i in 0 until (recyclerView as RecyclerView).childCount) {
                val child = (recyclerView as RecyclerView).getChildAt(i)
                if (child.measuredWidth != 0) {
                    cachedChildWidth = child.measuredWidth
                    return cachedChildWidth.toFloat()
                }
            }
        }
        return cachedChildWidth.toFloat()
    }

    fun updateIndicator() {
        val childCount = (layoutManager as LinearLayoutManager).v()
        var closest: View? = null
        if (childCount != 0) {
            var closestX = Int.MAX_VALUE
            // Only children whose right edge lies past the frame's left edge can be kept. A child
            // also has to beat the value stored from the last child kept.
            for (i in 0 until childCount) {
                val child = (layoutManager as LinearLayoutManager).u(i)
                val childX = child.x.toInt()
                if (child.measuredWidth + childX < closestX
                    && child.measuredWidth + childX > ((recyclerView as RecyclerView).measuredWidth - childWidth()) / 2f
                ) {
                    closest = child
                    closestX = childX
                }
            }
        }
        if (closest == null) {
            return
        }

        // If any step of this chain yields nothing or -1, the update is dropped, and the indicator
        // keeps its last state.
        val holder: i0_2? = RecyclerView.I(closest)
        val owner: RecyclerView? = holder?.r
        var position = if (holder != null && owner != null) owner.F(holder) else -1
        if (position == -1) {
            return
        }
        val itemCount = (adapter as K_2).a()
        // Positions past the end wrap around the item count. With 5 items, position 12 becomes 2.
        // With 0 items the wrap is skipped, and the position < itemCount check below rejects the
        // update.
        if (position >= itemCount && itemCount != 0) {
            position %= itemCount
        }

        // How far the frame's left edge has moved into the chosen child, as a fraction of its
        // width. With a frame left of 360, a child at x 270 and a width of 360, the offset is (360
        // - 270) / 360 = 0.25. Values outside 0..1 are not passed on.
        val offset = (((recyclerView as RecyclerView).measuredWidth - childWidth()) / 2f - closest.x) /
                closest.measuredWidth
        if (offset >= 0f && offset <= 1f && position < itemCount) {
            (indicator as ScrollingPagerIndicator).d(position, offset)
        }
    }

    override fun toString(): String {
        return when (mode) {
            1 -> "${indicator as a_2?} version=${recyclerView as f_2?}"
            else -> super.toString()
        }
    }

}
