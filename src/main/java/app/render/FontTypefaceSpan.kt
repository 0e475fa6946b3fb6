/*
 * Sets one fixed Typeface on the text paint for both drawing and measuring, so the measured width
 * matches what is drawn.
 */
package app.render

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class FontTypefaceSpan(@JvmField val typeface: Typeface) : TypefaceSpan("") {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
