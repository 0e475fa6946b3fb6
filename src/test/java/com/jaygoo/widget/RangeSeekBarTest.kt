package com.jaygoo.widget

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The filter sheets read the range the user drags to from this view's listener. */
@RunWith(RobolectricTestRunner::class)
class RangeSeekBarTest {

    @Test
    fun draggingAThumbReportsTheChosenRangeAndTheThumbsKeepTheirInterval() {
        val bar = RangeSeekBar(RuntimeEnvironment.getApplication())
        bar.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        bar.layout(0, 0, 1000, bar.measuredHeight)
        bar.setRange(0f, 10f, 2f)
        bar.setProgress(1f, 9f)
        val reported = mutableListOf<Pair<Float, Float>>()
        bar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float) {
                reported.add(leftValue to rightValue)
            }
        })
        val start = bar.xAt(9f)
        // The right thumb is dragged to 6, then past the left one: it stops 2 above the left end.
        drag(bar, start, bar.xAt(6f), bar.xAt(0f))

        assertEquals(1f to 6f, reported.first().round())
        assertEquals(1f to 3f, reported.last().round())
    }

    /** The x of a value on a bar of the stand-in's geometry (thumb radius 10dp at each end). */
    private fun RangeSeekBar.xAt(value: Float): Float {
        val inset = 10 * resources.displayMetrics.density
        return inset + value / 10f * (width - 2 * inset)
    }

    private fun Pair<Float, Float>.round() = Math.round(first).toFloat() to Math.round(second).toFloat()

    private fun drag(view: View, vararg xs: Float) {
        val time = SystemClock.uptimeMillis()
        val y = view.height / 2f
        xs.forEachIndexed { i, x ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                xs.size - 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, x, y, 0))
        }
    }
}
