/*
 * Pairs a decoded drawable with a flag telling whether it was sampled.
 */
package app.image.fetch

import android.graphics.drawable.Drawable

data class DrawableResult(
    val drawable: Drawable,
    val isSampled: Boolean,
)
