/*
 * Scrolls the view back to its first row when run; a view that is not a RecyclerView is left as it
 * is.
 */
package app.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Posted on the results list after it gets a new order: brings its first row back into view. */
class DelayedViewAction(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        (view as? RecyclerView)?.scrollToPosition(0)
    }
}
