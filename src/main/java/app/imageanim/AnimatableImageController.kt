/*
 * Runs or halts an image view's animatable drawable to follow a lifecycle: it runs between onStart
 * and onStop and is stopped otherwise, including after a drawable swap. Equality follows the image
 * view, so two controllers for one view are equal.
 */
package app.imageanim

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class AnimatableImageController(
    private val imageView: ImageView
) : DefaultLifecycleObserver {

    var running = false

    override fun onStart(owner: LifecycleOwner) {
        running = true
        refreshAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        running = false
        refreshAnimation()
    }

    fun refreshAnimation() {
        // Drawables that are null or not animatable are ignored.
        val animatable = imageView.drawable as? Animatable ?: return

        if (running) animatable.start() else animatable.stop()
    }

    fun replaceDrawable(drawable: Drawable?) {
        (imageView.drawable as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        refreshAnimation()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is AnimatableImageController && imageView == other.imageView
    }

    override fun hashCode(): Int = imageView.hashCode()
}
