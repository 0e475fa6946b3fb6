// Stand-in for TopSheetBehavior of the top-sheet library (com.androidbolts.topsheet), which no registry
// serves: the behaviour of a sheet that hangs from the top of the screen, shown when expanded and
// hidden above the screen when collapsed.
package com.androidbolts.topsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import java.lang.ref.WeakReference

class TopSheetBehavior<V : View>(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    constructor() : this(null, null)

    private var sheet: WeakReference<V>? = null

    /** STATE_EXPANDED shows the sheet; STATE_COLLAPSED, the start, hides it above its place. */
    var state: Int = STATE_COLLAPSED
        set(value) {
            field = value
            sheet?.get()?.let { place(it) }
        }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        parent.onLayoutChild(child, layoutDirection)
        sheet = WeakReference(child)
        place(child)
        return true
    }

    private fun place(view: V) {
        val expanded = state == STATE_EXPANDED
        view.translationY = if (expanded) 0f else -(view.top + view.height).toFloat()
        view.visibility = if (expanded) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4

        /**
         * The behaviour of a sheet: the one its CoordinatorLayout holds for it, else a new one that
         * moves the view itself (a sheet outside a CoordinatorLayout).
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V?): TopSheetBehavior<V> {
            requireNotNull(view) { "The view is null" }
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
            // A view outside a CoordinatorLayout, or one with no TopSheetBehavior, gets a new
            // behaviour set on it here, whereas the library's from throws
            // IllegalArgumentException.
            val behavior = params?.behavior as? TopSheetBehavior<V> ?: TopSheetBehavior<V>().also {
                params?.behavior = it
            }
            behavior.sheet = WeakReference(view)
            // Outside a CoordinatorLayout no layout pass places the sheet, so it is placed here.
            if (params == null) behavior.place(view)
            return behavior
        }
    }
}
