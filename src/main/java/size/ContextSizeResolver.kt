package size

import android.content.Context
import coil.size.Dimension as BindingAdapters
import coil.size.Dimension.Pixels as Pixel

/**
 * A [SizeResolver] that computes the size from the [context]'s display metrics.
 */
internal data class ContextSizeResolver(
    private val context: Context
) : SizeResolver {

    /**
     * The result is square and does not depend on orientation: a 1080x2400 display yields 2400 by
     * 2400 pixels.
     */
    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics
        // Both dimensions share one value: the larger side of the display.
        val widthPx: BindingAdapters = Pixel(maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels))
        val heightPx: BindingAdapters = widthPx

        return Size(widthPx, heightPx)
    }
}
