/*
 * Ties one image request to its view and lifecycle, and leaves the view's manager holding only the
 * newest delegate. start registers this delegate and its target as lifecycle observers, then
 * disposes the manager's earlier delegate. checkAttached does the same disposal when the view is
 * off-window and then aborts. onDestroy schedules disposal on the main thread. Disposing a
 * delegate cancels its job and removes its target and itself as observers.
 */
package app.image

import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.imageanim.AnimatableImageController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class ViewTargetRequestDelegate(
    val imageLoader: ImageLoader,
    val request: FetchTripsAction,
    val target: AnimatableImageController,
    val lifecycle: Lifecycle,
    val job: Job
) : RequestDelegate {

    @MainThread
    override fun start() {
        lifecycle.addObserver(this)
        // Removing before adding moves the target's registration after this delegate's instead of
        // keeping an earlier one.
        if (target is DefaultLifecycleObserver) {
            lifecycle.removeObserver(target)
            lifecycle.addObserver(target)
        }

        // Dispose the request previously attached to the same view.
        val manager = getAttachStateListener(
            target.imageView
        )

        manager.requestDelegate?.let {
            it.job.cancel()
            it.target.let { target ->
                if (target is DefaultLifecycleObserver) {
                    it.lifecycle.removeObserver(target)
                }
            }
            it.lifecycle.removeObserver(it)
        }

        manager.requestDelegate = this
    }

    @MainThread
    override fun checkAttached() {
        val view = target.imageView
        // The delegate is stored before throwing, so the manager's attach callback can re-enqueue
        // this request later; the exception stops the current run.
        if (!view.isAttachedToWindow) {

            // Dispose the request previously attached to the view and take its place.
            val manager = getAttachStateListener(
                view
            )
            manager.requestDelegate?.let {
                it.job.cancel()
                it.target.let { target ->
                    if (target is DefaultLifecycleObserver) {
                        it.lifecycle.removeObserver(target)
                    }
                }
                it.lifecycle.removeObserver(it)
            }

            manager.requestDelegate = this

            throw CancellationException("'ViewTarget.view' must be attached to a window.")
        }

    }

    @MainThread
    override fun onDestroy(owner: LifecycleOwner) {
        val manager = getAttachStateListener(
            target.imageView
        )
        // The lock guards the manager's job field; a pending dispose job is cancelled so only the
        // newest one runs.
        synchronized(manager) {
            manager.job?.cancel()
            // Dispose the current request on the main thread.
            manager.job = GlobalScope.launch(Dispatchers.Main.immediate) {
                manager.requestDelegate?.let {
                    it.job.cancel()
                    it.target.let { target ->
                        if (target is DefaultLifecycleObserver) {
                            it.lifecycle.removeObserver(target)
                        }
                    }
                    it.lifecycle.removeObserver(it)
                }
                manager.requestDelegate = null
            }
            manager.viewTarget = null
        }
    }
}
