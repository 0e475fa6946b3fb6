// Stand-in for RangeSeekBar of the RangeSeekBar library (com.jaygoo.widget), which no registry serves:
// a horizontal bar with two thumbs over [min, max], with the members the filter sheets call.
package com.jaygoo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Dragging a thumb moves that end of the chosen range; the two ends stay at least minInterval apart
 * and inside [min, max], and the listener hears every change the user makes. setRange selects the
 * whole new range; setProgress selects a part of it without calling the listener.
 */
class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Min, max and looks are never read from the layout's attributes, unlike the library, which
     * reads its rsb_ attributes; the range is 0 to 100 until setRange.
     */
    private var minValue = 0f
    private var maxValue = 100f
    var minInterval = 0f
        private set
    private var leftValue = minValue
    private var rightValue = maxValue
    private var listener: OnRangeChangedListener? = null
    private var dragging = NONE

    private val density = resources.displayMetrics.density
    private val thumbRadius = 10 * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        strokeWidth = 4 * density
    }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(30, 136, 229)
        strokeWidth = 4 * density
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(30, 136, 229) }

    fun setRange(min: Float, max: Float, minInterval: Float) {
        minValue = min
        // Bad bounds are clamped here, with a max below min becoming min and minInterval forced
        // into [0, max - min], whereas the library's setRange throws IllegalArgumentException.
        maxValue = maxOf(min, max)
        this.minInterval = minInterval.coerceIn(0f, maxValue - minValue)
        leftValue = minValue
        rightValue = maxValue
        invalidate()
    }

    fun setProgress(leftValue: Float, rightValue: Float) {
        this.leftValue = leftValue.coerceIn(minValue, maxValue - minInterval)
        this.rightValue = rightValue.coerceIn(this.leftValue + minInterval, maxValue)
        invalidate()
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    private val trackStart get() = paddingLeft + thumbRadius
    private val trackEnd get() = width - paddingRight - thumbRadius

    private fun xOf(value: Float): Float {
        val span = maxValue - minValue
        return if (span <= 0f) trackStart else trackStart + (value - minValue) / span * (trackEnd - trackStart)
    }

    private fun valueAt(x: Float): Float {
        val length = trackEnd - trackStart
        if (length <= 0f) return minValue
        return minValue + ((x - trackStart) / length).coerceIn(0f, 1f) * (maxValue - minValue)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (2 * thumbRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val left = xOf(leftValue)
        val right = xOf(rightValue)
        canvas.drawLine(trackStart, y, trackEnd, y, trackPaint)
        canvas.drawLine(left, y, right, y, rangePaint)
        canvas.drawCircle(left, y, thumbRadius, thumbPaint)
        canvas.drawCircle(right, y, thumbRadius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer thumb is taken; on a tie, the one on the side the finger is on.
                val toLeft = Math.abs(event.x - xOf(leftValue))
                val toRight = Math.abs(event.x - xOf(rightValue))
                dragging = if (toLeft < toRight || (toLeft == toRight && event.x < xOf(leftValue))) LEFT else RIGHT
                parent?.requestDisallowInterceptTouchEvent(true)
                moveTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> moveTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                moveTo(event.x)
                dragging = NONE
            }
        }
        return true
    }

    private fun moveTo(x: Float) {
        val value = valueAt(x)
        val oldLeft = leftValue
        val oldRight = rightValue
        when (dragging) {
            LEFT -> leftValue = value.coerceIn(minValue, rightValue - minInterval)
            RIGHT -> rightValue = value.coerceIn(leftValue + minInterval, maxValue)
            else -> return
        }
        if (leftValue != oldLeft || rightValue != oldRight) {
            invalidate()
            listener?.onRangeChanged(this, leftValue, rightValue)
        }
    }

    private companion object {
        const val NONE = 0
        const val LEFT = 1
        const val RIGHT = 2
    }
}
