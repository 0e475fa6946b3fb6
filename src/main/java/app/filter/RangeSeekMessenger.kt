/*
 * Forwards each range change from one seek bar row to RangeFilterAdapter.applyRangeChange, passing
 * the new bounds, the row's two text views and its position. The constructor stores these in
 * Any-typed fields, and onRangeChanged casts them back on every call.
 */
package app.filter

import android.util.Log
import android.widget.TextView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

/**
 * A range listener for one row of the duration sheet.
 */
class RangeSeekMessenger : OnRangeChangedListener {

    private val kind: Int
    private val target: Any?
    private val holder: Any
    private val secondary: Any
    private val position: Int


    constructor(
        adapter: RangeFilterAdapter,
        rangeValueTV: TextView,
        minValueTV: TextView, position: Int, kind: Int
    ) {
        this.kind = kind
        target = adapter
        holder = rangeValueTV
        this.secondary = minValueTV
        this.position = position
    }

    override fun onRangeChanged(rangeSeekBar: RangeSeekBar, minValue: Float, maxValue: Float) {
        when {
            // Kind 0 marks the row as a layover range, tagged "lay"; any other kind is treated as
            // a leg length, tagged "leg".
            kind == 0 -> {
                Log.d("TAG", "layOnRangeChanged: ${minValue.toInt()} ${maxValue.toInt()}")
                RangeFilterAdapter.applyRangeChange(
                    target as RangeFilterAdapter, minValue, maxValue, holder as TextView, secondary as TextView,
                    position, "lay"
                )
            }
            else -> {
                Log.d("TAG", "legOnRangeChanged: ${minValue.toInt()} ${maxValue.toInt()}")
                RangeFilterAdapter.applyRangeChange(
                    target as RangeFilterAdapter, minValue, maxValue, holder as TextView, secondary as TextView,
                    position, "leg"
                )
            }
        }
    }
}
