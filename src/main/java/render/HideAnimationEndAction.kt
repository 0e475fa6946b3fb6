/*
 * GONE, unlike INVISIBLE, frees the bar's layout space so the views around it can take it.
 */
package render

import android.view.View

/** Runs when the bottom bar's slide-out animation ends and takes the bar out of the layout. */
class HideAnimationEndAction(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        view.visibility = View.GONE
    }
}
