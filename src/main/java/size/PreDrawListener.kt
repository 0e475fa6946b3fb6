/*
 * Registered on a view's ViewTreeObserver, the listener retries on each pre-draw until the
 * resolver returns a size.
 */
package size

import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Waits for the first pre-draw at which [resolver] can compute a size, then unregisters itself
 * and resumes [continuation] with it.
 */
internal class PreDrawListener(
    private val resolver: ViewSizeResolver,
    private val viewTreeObserver: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val size = resolver.computeSize()
        if (size != null) {
            // A dead observer throws on removal, hence the isAlive check. The isActive check skips
            // resuming a continuation that is cancelled or already resumed.
            if (viewTreeObserver.isAlive) viewTreeObserver.removeOnPreDrawListener(this)
            if (continuation.isActive) continuation.resume(size)
        }
        // Returning true lets every frame draw.
        return true
    }
}
