/*
 * Forwards each thumb move on a range seek bar to TimeRangeAdapter.updateRange for one adapter
 * row, passing the row's two time text views, and logs the new thumb positions as integers.
 */
package app.search.timefilter

import android.util.Log
import android.widget.TextView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

class RangeChangeListener(
    private val adapter: TimeRangeAdapter,
    private val startText: TextView,
    private val endText: TextView,
    private val index: Int,
    private val mode: Int
): OnRangeChangedListener {
    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float) {
        // Mode 0 tags the move as departure ("dep"); any other value is treated as arrival ("ar"),
        // and the adapter passes 1 for its arrival bar.
        when(mode){
            0 -> {
                TimeRangeAdapter.updateRange(
                    adapter,
                    leftValue, rightValue,
                    startText, endText, index, "dep"
                )
                Log.d("TAG", "DepOnRangeChanged: "
                        + leftValue.toInt() + " " + rightValue.toInt())
            }
            else -> {
                TimeRangeAdapter.updateRange(
                    adapter,
                    leftValue, rightValue,
                    startText, endText, index, "ar"
                )
                Log.d("TAG", "ArriOnRangeChanged: "
                        + leftValue.toInt() + " " + rightValue.toInt())
            }
        }
    }
}
