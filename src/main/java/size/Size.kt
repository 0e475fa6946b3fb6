package size

import coil.size.Dimension as BindingAdapters
import coil.size.Dimension.Undefined as Original

/**
 * A data class which contains a resolved width and height, each as a [BindingAdapters].
 *
 * @see SizeResolver
 * @see ViewSizeResolver
 */
internal data class Size(
    val width: BindingAdapters,
    val height: BindingAdapters
) {
    /**
     * Shared default for resolvers that impose no size; FixedSizeResolver falls back to it.
     */
    companion object {
        /**
         * [Size] instance with both dimensions set to [Original].
         */
        val ORIGINAL = Size(
            width = Original,
            height = Original

        )
    }
}
