/*
 * Per-view listener that repeats or cancels the stored request as the view enters or leaves a
 * window; ViewTargetRequestDelegate sets and clears these fields.
 */
package app.image

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.Job

class ViewTargetRequestManager : View.OnAttachStateChangeListener {

    var viewTarget: ViewTarget? = null
    var job: Job? = null
    var requestDelegate: ViewTargetRequestDelegate? = null
    var isRestarted = false

    override fun onViewAttachedToWindow(v: View) {
        // Repeat the last request.
        val requestDelegate = requestDelegate

        // With no stored delegate nothing is enqueued; isRestarted records that the request came
        // from reattachment.
        requestDelegate?.let {
            isRestarted = true
            requestDelegate.imageLoader.enqueue(requestDelegate.request)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Cancel the current request.
        this.requestDelegate?.let {
            it.job.cancel()
            it.target.let { target ->
                if (target is DefaultLifecycleObserver) {
                    it.lifecycle.removeObserver(target)
                }
            }
            it.lifecycle.removeObserver(it)
        }
    }
}
