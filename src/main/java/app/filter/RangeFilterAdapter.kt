/*
 * Shows one filter row per leg, each with two range bars: one for layover durations and one for
 * flight leg lengths. Binding a row reads that row's Layover and LegLength, plus any saved
 * selection in SearchResultActivity.cachedItems, where bar positions are indexes into each value
 * list. It then shows the chosen minute values, creates the row's entries in ranges and
 * seekBarRanges, and restores or resets both bars. applyRangeChange turns new bar positions into
 * minute values, edits those same entries in place and publishes both lists and the row position
 * through FilterViewModel. A row must be bound before its bar changes can be stored.
 */
package app.filter

import android.util.Log
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterRangeBinding
import app.preferences.AppPreferences
import app.preferences.Preferences
import app.event.Event
import app.search.timefilter.putAt
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.filter.duration.DurationRange
import com.velvelio.cheapflights.data.model.filter.time.SeekBar
import com.velvelio.cheapflights.data.model.filter.time.SeekbarTimeRange
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Layover
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.LegLength
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity

class RangeFilterAdapter(
    val viewModel: FilterViewModel,
    val preferences: Preferences,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows read layovers and legLengths at the same index; each values list maps a bar position to
     * the minute value that formatDuration shows.
     */
    var layovers = mutableListOf<Layover>()
    var legLengths = mutableListOf<LegLength>()
    /**
     * Minute values shown in each row's four labels; onBindViewHolder creates each entry and
     * applyRangeChange edits its fields.
     */
    val ranges = ArrayList<DurationRange>()
    /**
     * Bar positions per row; at bind time the right position is forced above the left, while
     * applyRangeChange stores the raw positions.
     */
    val seekBarRanges = ArrayList<SeekbarTimeRange>()
    /**
     * Chooses how the row label is built in onBindViewHolder.
     */
    var tripType = ""

    /**
     * The row count comes from layovers alone, so legLengths needs at least as many entries or
     * binding throws IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int {
        return layovers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val layover = layovers[position]
        val legLength = legLengths[position]

        with(holder as RangeViewHolder) {

            binding.run {
                val context = root.context

                // For one_way and round_trip, the labels use the first location: row 0 shows its
                // departure code and row 1 its arrival code. Other trip types label each row with
                // the departure code of the location at the same position.
                if (adapter.tripType == "one_way" || adapter.tripType == "round_trip") {
                    val departureCode = MainActivity.locations[0].departure?.ap
                    val arrivalCode = MainActivity.locations[0].arrival?.ap
                    when (adapterPosition) {
                        0 -> minDurationView.text = context.getString(R.string.departure)
                            .plus(" ")
                            .plus(departureCode)

                        1 -> minDurationView.text = context.getString(R.string.departure)
                            .plus(" ")
                            .plus(arrivalCode)
                    }
                } else {
                    minDurationView.text = context.getString(R.string.departure)
                        .plus("")
                        .plus(MainActivity.locations[adapterPosition].departure?.ap)
                }

                val activeLayover = adapter.layovers.getOrNull(adapterPosition)
                val activeLegLength = adapter.legLengths.getOrNull(adapterPosition)
                val activeRange = SearchResultActivity.cachedItems.getOrNull(adapterPosition)

                // Saved positions are Floats truncated to indexes, so 2.9 selects values[2]. With
                // no saved range the index is -1, getOrNull yields null, and the lines below turn
                // that into 0 minutes.
                val leftDurationValue =  activeLayover?.values?.getOrNull(activeRange?.depValues?.leftValue?.toInt()?:-1)
                val rightDurationValue = activeLayover?.values?.getOrNull(activeRange?.depValues?.rightValue?.toInt()?:-1)
                val leftLegValue =  activeLegLength?.values?.getOrNull(activeRange?.ariValues?.leftValue?.toInt()?:-1)
                val rightLegValue = activeLegLength?.values?.getOrNull(activeRange?.ariValues?.rightValue?.toInt()?:-1)

                val formatLeftDuration = leftDurationValue?: 0L
                val formatRightDuration = rightDurationValue?: 0L
                val leftLegFormatValue = leftLegValue?: 0L
                val rightLegFormatValue = rightLegValue?: 0L

                val preferences = (adapter.preferences as AppPreferences)

                rangeTitleView.text = formatDuration(formatLeftDuration, preferences.timeFormat())
                maxDurationView.text = formatDuration(formatRightDuration, preferences.timeFormat())
                maxValueView.text = formatDuration(leftLegFormatValue, preferences.timeFormat())
                minValueView.text = formatDuration(rightLegFormatValue, preferences.timeFormat())

                // applyRangeChange reads this list by adapter position; a rebind replaces the row's entry.
                putAt(adapter.ranges, adapterPosition,
                    DurationRange(
                        formatLeftDuration,
                        formatRightDuration,
                        leftLegFormatValue,
                        rightLegFormatValue
                    )
                )

                activeRange?.apply {
                    val leftDuration = depValues.leftValue
                    var rightDuration = depValues.rightValue
                    val leftLeg = ariValues.leftValue
                    var rightLeg = ariValues.rightValue

                    // Keeps the right position strictly above the left, e.g. a saved 3..3 is
                    // stored as 3..4. When there is no saved range, nothing is stored for this
                    // row.
                    if (rightDuration <= leftDuration) rightDuration = leftDuration + 1
                    if (rightLeg <= leftLeg) rightLeg = leftLeg + 1

                    putAt(adapter.seekBarRanges, adapterPosition,
                        SeekbarTimeRange(
                            depValues = SeekBar(leftDuration, rightDuration),
                            ariValues = SeekBar(leftLeg, rightLeg)
                        )
                    )
                }

                // durationRange serves as the layover bar and priceRange as the leg bar; the
                // listener wiring below keeps the same pairing.
                val layoverSeek = durationRange
                val legSeek     = priceRange

// Layovers
                val layoverMin = activeLayover?.minSelected?.toFloat() ?: 0f
                // A row without layover data gets the range 0..1, and a max not above the min is
                // raised to min + 1, e.g. minSelected 4 and maxSelected 4 give 4..5.
                var layoverMax = activeLayover?.maxSelected?.toFloat() ?: 1f
                if (layoverMax <= layoverMin) layoverMax = layoverMin + 1f
                layoverSeek.setRange(layoverMin, layoverMax, layoverSeek.minInterval)

// Legs
                val legMin = activeLegLength?.minSelected?.toFloat() ?: 0f
                var legMax = activeLegLength?.maxSelected?.toFloat() ?: 1f
                if (legMax <= legMin) legMax = legMin + 1f
                legSeek.setRange(legMin, legMax, legSeek.minInterval)

// Restore the saved selection when it fits the range, else select the whole range
                activeRange?.let {
                    val leftDuration  = it.depValues.leftValue
                    val rightDuration = it.depValues.rightValue
                    val leftLeg       = it.ariValues.leftValue
                    val rightLeg      = it.ariValues.rightValue

                    // With a bar range of 0..5, a saved 2..4 is restored while 2..7 resets the bar
                    // to 0..5. A row with no saved range leaves the progress as it was.
                    if (leftDuration >= layoverMin && rightDuration <= layoverMax) {
                        layoverSeek.setProgress(leftDuration, rightDuration)
                    } else {
                        layoverSeek.setProgress(layoverMin, layoverMax)
                    }

                    if (leftLeg >= legMin && rightLeg <= legMax) {
                        legSeek.setProgress(leftLeg, rightLeg)
                    } else {
                        legSeek.setProgress(legMin, legMax)
                    }
                }

                // Last argument: 0 for the layover bar, 1 for the flight leg bar
                layoverSeek.setOnRangeChangedListener(
                    RangeSeekMessenger(
                        adapter,
                        rangeTitleView,
                        maxDurationView,
                        adapterPosition,
                        0
                    )
                )

                legSeek.setOnRangeChangedListener(
                    RangeSeekMessenger(
                        adapter,
                        maxValueView,
                        minValueView,
                        adapterPosition,
                        1
                    )
                )

            }
        }
    }

    /**
     * Each holder keeps a reference to the adapter, which onBindViewHolder uses to reach the
     * shared lists, tripType and preferences.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(parent) {
            return RangeViewHolder(
                this@RangeFilterAdapter,
                DataBindingUtil.inflate<FilterRangeBinding>(LayoutInflater.from(context), R.layout.item_duration, this, false)
            )
        }
    }

    companion object {
        /**
         * Turns one bar's new positions into minute values, stores them in that row's entries,
         * rewrites the two given labels and publishes the state to the view model.
         */
        @JvmStatic
        fun applyRangeChange(
            adapter: RangeFilterAdapter,
            min: Float,
            max: Float,
            leftTextView: TextView,
            rightTextView: TextView,
            position: Int,
            type: String
        ) {
            // Any type other than TYPE_LAYOVER is handled as the leg bar.
            val isLayover = type == TYPE_LAYOVER

            val left: Long
            val right: Long


            if (isLayover) {

                // min and max are truncated to indexes: min 2.7 with values [30, 60, 90] gives 90
                // minutes, shown as "1h 30m". A missing row or index gives 0.
                left = adapter.layovers.getOrNull(position)
                    ?.values
                    ?.getOrNull(min.toInt()) ?: 0

                right = adapter.layovers.getOrNull(position)
                    ?.values
                    ?.getOrNull(max.toInt()) ?: 0

                // Entries change only if onBindViewHolder already created them at this position;
                // otherwise the labels still update but nothing is stored.
                adapter.ranges.getOrNull(position)?.layoverLeft = left
                adapter.ranges.getOrNull(position)?.layoverRight = right

                adapter.seekBarRanges.getOrNull(position)?.depValues =
                    SeekBar(leftValue = min, rightValue = max)

            } else {
                left = adapter.legLengths.getOrNull(position)
                    ?.values
                    ?.getOrNull(min.toInt()) ?: 0

                right = adapter.legLengths.getOrNull(position)
                    ?.values
                    ?.getOrNull(max.toInt()) ?: 0

                adapter.ranges.getOrNull(position)?.legLeft = left
                adapter.ranges.getOrNull(position)?.legRight = right

                adapter.seekBarRanges.getOrNull(position)?.ariValues =
                    SeekBar(leftValue = min, rightValue = max)
            }

            // Update UI
            val preferences = (adapter.preferences as AppPreferences)
            leftTextView.text = formatDuration(left, preferences.timeFormat())
            rightTextView.text = formatDuration(right, preferences.timeFormat())

            // The bar positions of every row are published through legLengthsSource, and the
            // minute values of every row through layoversSource below.
            adapter.viewModel.legLengthsSource.value = Event(adapter.seekBarRanges)

            // Publish the updated ranges and the changed position
            adapter.viewModel.layoversSource.value = Event(
                adapter.ranges)
            adapter.viewModel.selectedTabSource.value = Event(position)
        }

        /**
         * Compared with the type argument of applyRangeChange to pick the layover branch.
         */
        const val TYPE_LAYOVER = "lay"
    }
}

/**
 * minDate reaches only the debug log, for durations of a day or more; the returned text depends on
 * duration alone.
 */
fun formatDuration(duration: Long, minDate: String): String {
    // The duration is in minutes; whole days count as hours, so 1500 (1 day, 1 hour) formats as
    // "25h " and 0 formats as an empty string.
    val days = duration / (24L * 60L)

    if (days > 0L) {
        Log.d("TAG2", "minDate: $minDate")
    }

    // Each part is left out when zero: 90 gives "1h 30m", 45 gives "45m" and 120 gives "2h " with
    // a trailing space.
    val hours = duration / 60L
    val minutes = duration % 60L

    return buildString {
        if (hours > 0) append("${hours}h ")
        if (minutes > 0) append("${minutes}m")
    }
}
