/*
 * Binds one row per trip segment, each with a departure and an arrival range seek bar, and turns
 * thumb positions into displayed clock times. Thumb positions come from
 * SearchResultActivity.cachedResults and index into the segment's depTimes and ariTimes lists. The
 * resolved times and positions are stored per row in depRanges and seekBarRanges. When a thumb
 * moves, RangeChangeListener calls updateRange, which rewrites that row's entries, refreshes its
 * texts and posts the lists and the row index to TimeFilterViewModel.
 */
package app.search.timefilter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeRangeFilterBinding
import app.event.Event
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.filter.time.SeekBar
import com.velvelio.cheapflights.data.model.filter.time.SeekbarTimeRange
import com.velvelio.cheapflights.data.model.filter.time.TimeSegListArray
import com.velvelio.cheapflights.data.model.filter.time.TimesRange
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class TimeRangeAdapter (
    private val viewModel: TimeFilterViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set by TimeFilterFragment before binding; "one_way" and "round_trip" take route codes from
     * the first location, and any other value takes them from the row's own location.
     */
    var tripType: String = ""
    var timesArray: List<TimeSegListArray> = ArrayList()
    /**
     * Hold each bound row's resolved times and seek bar positions by row index; updateRange edits
     * them and hands them to the view model.
     */
    val depRanges = ArrayList<TimesRange>()
    val seekBarRanges = ArrayList<SeekbarTimeRange>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TimeRangeViewHolder
        val adapter = holder.adapter
        val isOneWay = adapter.tripType == "one_way"
        val isRoundTrip = adapter.tripType == "round_trip"
        val binding = holder.binding
        // Row position is the index into timesArray, cachedResults, MainActivity.locations and
        // both range lists.
        val rowIndex = holder.bindingAdapterPosition
        var departureCode = ""
        var arrivalCode = ""

        // Both rows share the first location: row 0 shows departure to arrival and row 1 the
        // reverse, so codes A and B give "A - B" then "B - A". A missing location leaves the codes
        // empty.
        if (isOneWay || isRoundTrip) {
            val loc = MainActivity.locations
            departureCode = loc.getOrNull(0)
                ?.departure?.ap.orEmpty()
            arrivalCode = loc.getOrNull(0)
                ?.arrival?.ap.orEmpty()
            if (rowIndex == 0) {
                binding.summaryText.text = "$departureCode - $arrivalCode"
                binding.secondLabelText.text = " $departureCode"
                binding.firstLabelText.text = " $arrivalCode"
            } else if (rowIndex == 1) {
                binding.summaryText.text = "$arrivalCode - $departureCode"
                binding.secondLabelText.text = " $arrivalCode"
                binding.firstLabelText.text = " $departureCode"
            }
        } else {
            val loc = MainActivity.locations
            departureCode = loc.getOrNull(rowIndex)
                ?.departure?.ap.orEmpty()
            arrivalCode = loc.getOrNull(rowIndex)
                ?.arrival?.ap.orEmpty()
            binding.summaryText.text = "$departureCode - $arrivalCode"
            binding.secondLabelText.text = " $departureCode"
            binding.firstLabelText.text = " $arrivalCode"
        }

        val depSeekBar = binding.departureSeekBar
        val ariSeekBar = binding.arrivalSeekBar

        val cachedResults = SearchResultActivity.cachedResults
        // Cached thumb positions are floats truncated to list indexes, so a left value of 3.0
        // selects depTimes[3]. cachedResults must hold an entry for this row, and each position
        // must lie inside its times list.
        val depStart = adapter.timesArray[rowIndex]
            .depTimes[cachedResults[rowIndex].depValues.leftValue.toInt()]
        val depEnd = adapter.timesArray[rowIndex]
            .depTimes[cachedResults[rowIndex].depValues.rightValue.toInt()]
        val ariStart = adapter.timesArray[rowIndex]
            .ariTimes[cachedResults[rowIndex].ariValues.leftValue.toInt()]
        val ariEnd = adapter.timesArray[rowIndex]
            .ariTimes[cachedResults[rowIndex].ariValues.rightValue.toInt()]

        val formattedDepStart = formatTime(depStart, adapter.timesArray[rowIndex].depDate)
        val formattedDepEnd = formatTime(depEnd, adapter.timesArray[rowIndex].depDate)
        val formattedAriStart = formatTime(ariStart, adapter.timesArray[rowIndex].ariDate)
        val formattedAriEnd = formatTime(ariEnd, adapter.timesArray[rowIndex].ariDate)

        // The fourth and third texts show departure start and end, and the second and first show
        // arrival start and end. The listeners below get the same views, so later moves update
        // them in place.
        binding.fourthValueText.setText(formattedDepStart)
        binding.thirdValueText.setText(formattedDepEnd)
        binding.secondValueText.setText(formattedAriStart)
        binding.firstValueText.setText(formattedAriEnd)

        // Add to ranges
        putAt(adapter.depRanges, rowIndex, TimesRange(depStart, depEnd, ariStart, ariEnd))
        // Each bind stores the row's entry, replacing any earlier one for that row. updateRange
        // later reads them by row index, so ranges[index] exists only after that row has been bound.
        putAt(adapter.seekBarRanges, rowIndex,
            SeekbarTimeRange(
                SeekBar(
                    cachedResults[rowIndex].depValues.leftValue,
                    cachedResults[rowIndex].depValues.rightValue),
                SeekBar(cachedResults[rowIndex].ariValues.leftValue,
                    cachedResults[rowIndex].ariValues.rightValue)
            )
        )

        // Bounds come from the segment's full range and thumbs from the cached positions, so a
        // recycled view shows this row's own state.
        depSeekBar.setRange(
            adapter.timesArray[rowIndex].depValues.leftValue,
            adapter.timesArray[rowIndex].depValues.rightValue,
            depSeekBar.minInterval)
        ariSeekBar.setRange(
            adapter.timesArray[rowIndex].ariValues.leftValue,
            adapter.timesArray[rowIndex].ariValues.rightValue,
            ariSeekBar.minInterval)

        depSeekBar.setProgress(
            cachedResults[rowIndex].depValues.leftValue,
            cachedResults[rowIndex].depValues.rightValue
        )
        ariSeekBar.setProgress(
            cachedResults[rowIndex].ariValues.leftValue,
            cachedResults[rowIndex].ariValues.rightValue
        )

        // Listeners are replaced on every bind and capture the current rowIndex, so a recycled
        // view reports moves for the row it now shows.
        depSeekBar.setOnRangeChangedListener(
            RangeChangeListener(adapter,
                binding.fourthValueText, binding.thirdValueText, rowIndex, 0))

        ariSeekBar.setOnRangeChangedListener(
            RangeChangeListener(adapter,
                binding.secondValueText, binding.firstValueText, rowIndex, 1))
    }

    override fun getItemCount() = timesArray.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: TimeRangeFilterBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_time, parent, false)
        return TimeRangeViewHolder(this, binding)
    }

    companion object {
        /**
         * Treats time as a count of minutes: any whole days are shown as a date prefix counted
         * from minDate, followed by the clock time.
         */
        fun formatTime(time: Long, minDate: String?): String {
            // Two integer divisions give whole days, the same as time / 1440. For example, 1500
            // gives 62 then 1, while 1439 gives 59 then 0 and no prefix.
            val minutes = (time / 24) / 60
            var formatted = ""
            if (minutes > 0) {
                Log.d("TAG2", "minDate: $minDate")
                // A null minDate, or a parse failure caught below, leaves the prefix off, and the
                // exception is only logged.
                if (minDate != null) {
                    try {
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        val outputFormat = SimpleDateFormat("EEE, dd MMM", Locale.getDefault())
                        val date = inputFormat.parse(minDate)
                        val calendar = Calendar.getInstance()
                        if (date != null) {
                            calendar.time = date
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, minutes.toInt())
                        formatted += "" + outputFormat.format(calendar.time) + " "
                        Log.e("TAG2", "addedDate: $formatted")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("TAG2", "formatDateError: " + e.message)
                    }
                }
            }
            // Formatting in UTC keeps the offset from midnight unaffected by the device's time
            // zone. For example, 1500 minutes is 25 hours past the epoch and is shown as 01:00 AM,
            // while the extra day went into the prefix.
            val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            formatted += sdf.format(time*60*1000)
            return formatted.substring(0, formatted.length - 1)
        }

        /**
         * Resolves the moved thumbs to times for the row at index, on the departure side when type
         * is "dep" and the arrival side otherwise. It edits that row's TimesRange in place and
         * replaces only the matching SeekBar, leaving the other side's values unchanged. Both
         * ranges[index] and segmentsRanges[index] must already exist, which binding the row
         * ensures.
         */
        fun updateRange(adapter: TimeRangeAdapter, leftValue: Float, rightValue: Float,
                        startText: TextView, endText: TextView, index: Int, type: String) {
            val isDep = type == "dep"
            val ranges = adapter.depRanges
            val segmentsRanges = adapter.seekBarRanges

            val startTime: Long
            val endTime: Long
            val date: String?

            if (isDep) {
                startTime = adapter.timesArray[index].depTimes[leftValue.toInt()]
                endTime = adapter.timesArray[index].depTimes[rightValue.toInt()]
                date = adapter.timesArray[index].depDate

                ranges[index].depLeft = startTime
                ranges[index].depRight = endTime

                startText.text = formatTime(startTime, date)
                endText.text = formatTime(endTime, date)

                segmentsRanges[index].depValues = SeekBar(leftValue, rightValue)
            } else {
                startTime = adapter.timesArray[index].ariTimes[leftValue.toInt()]
                endTime = adapter.timesArray[index].ariTimes[rightValue.toInt()]
                date = adapter.timesArray[index].ariDate

                ranges[index].ariLeft = startTime
                ranges[index].ariRight = endTime

                startText.text = formatTime(startTime, date)
                endText.text = formatTime(endTime, date)

                segmentsRanges[index].ariValues = SeekBar(leftValue, rightValue)
            }

            // Each event carries the adapter's full lists rather than just the moved row, so
            // TimeFilterObserver replaces its own lists wholesale. The index is posted last and
            // becomes the fragment's selected tab index.
            adapter.viewModel.seekBarRangesLive.value = Event(segmentsRanges)
            adapter.viewModel.rangesLive.value = Event(ranges)
            adapter.viewModel.indexLive.value = Event(index)
        }
    }
}

/** Stores a row's entry at its position, replacing the one from an earlier bind. */
internal fun <T> putAt(list: ArrayList<T>, index: Int, item: T) {
    // Appends when index is at or past the end, so an entry reaches its row position only if every
    // lower row was stored first.
    if (index < list.size) list[index] = item else list.add(item)
}
