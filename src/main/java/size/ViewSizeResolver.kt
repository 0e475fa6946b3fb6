package size

import android.view.View
import android.view.ViewGroup
import coil.size.Dimension as BindingAdapters
import coil.size.Dimension.Pixels as Pixel
import coil.size.Dimension.Undefined as Original
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [SizeResolver] that computes the size from the layout parameters of [view].
 *
 * @param view The view to get values from.
 * @param subtractPadding If true, subtract [View.getPaddingLeft], [View.getPaddingRight],
 * [View.getPaddingTop], and [View.getPaddingBottom].
 */
internal data class ViewSizeResolver(
    private val view: View,
    private val subtractPadding: Boolean
) : SizeResolver {

    /**
     * Returns at once when the layout params or the measured size give usable values; otherwise
     * waits on a pre-draw listener registered with the view's tree observer.
     */
    override suspend fun size() = computeSize() ?: suspendCancellableCoroutine { continuation ->
        val viewTreeObserver = view.viewTreeObserver
        val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)
        viewTreeObserver.addOnPreDrawListener(preDrawListener)

        // Removing from a dead observer throws, so the view's current observer is used in that
        // case.
        continuation.invokeOnCancellation {
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            }
        }
    }

    internal fun computeSize(): Size? {
        fun calculateDimension(
            dimension: Int,
            viewSize: Int,
            paddingSize: Int
        ): BindingAdapters? {
            // Example: width 300 with padding 16+16 gives Pixel(268); MATCH_PARENT (-1) fails the
            // first test and falls back to the measured width.
            return when (dimension) {
                // WRAP_CONTENT leaves this dimension undefined.
                ViewGroup.LayoutParams.WRAP_CONTENT -> Original

                // Otherwise, subtract any padding from the layout parameter and use that as the size.
                else -> {
                    val newSize = dimension - paddingSize

                    if (newSize > 0) {
                        Pixel(newSize)
                    } else {
                        // Fall back to the view's current size minus padding.
                        val newe = viewSize - paddingSize
                        if (newe > 0) {
                            Pixel(newe)
                        } else {
                            // Null means no usable size yet, such as before the first layout, and
                            // makes computeSize return null.
                            null
                        }
                    }
                }
            }
        }

        // Take width and height as separate values, as a view may layout with one dimension set and
        // the other WRAP_CONTENT.
        val widthSpec = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        // Missing layout params count as MATCH_PARENT, so the measured width decides.
        val paddingWidth = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
        val width = calculateDimension(
            dimension = widthSpec,
            viewSize = view.width,
            paddingSize = paddingWidth
        ) ?: return null

        // Height is only computed once width resolved; either one being null makes the whole
        // result null.
        val heightSpec = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        val paddingHeight = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
        val height = calculateDimension(
            dimension = heightSpec,
            viewSize = view.height,
            paddingSize = paddingHeight
        ) ?: return null

        return Size(
            width = width,
            height = height

        )
    }


}
