/*
 * Lets the user pick travel dates on a calendar that runs from the current month to the same month
 * next year. onCreate reads the mode and leg index from the intent and seeds departureDate and
 * returnDate from the shared MainActivity.locations list. It then sets up the calendar and fills
 * the two date labels. CalendarDayBinder is handed this activity, so it can reach these public
 * date fields.
 */
package com.velvelio.cheapflights.view.search_trip.calender

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import binder.CalendarDayBinder
import app.binding.AbstractCalendarBinding
import app.callbacks.ViewEventDispatcher
import calendar.CalendarViewModel
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.base.BaseActivity
import com.velvelio.cheapflights.view.main.MainActivity
import app.util.AppUtilities
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import util.DateUtils
import util.ViewUtils
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale

@AndroidEntryPoint
class CalenderActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set from the "singleDate" extra; true keeps one departure date per leg, false keeps a
     * departure and return pair.
     */
    var singleDate: Boolean = true
    private var legPosition: Int = 0
    var today = LocalDate.now()
    /**
     * These defaults (today plus 30 and plus 37 days) stay in place whenever parsing the stored
     * dates fails.
     */
    var departureDate = LocalDate.now().plusDays(30)
    var returnDate: LocalDate? = LocalDate.now().plusDays(37)
    var binding: AbstractCalendarBinding? = null

    private val viewModel: CalendarViewModel by viewModels()

    override fun initViewBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_calender)
        binding?.lifecycleOwner = this
        binding?.setViewModel(viewModel)
    }

    override fun observeViewModel() {
        // Back closes the screen; Done returns the picked dates (result 102).
        viewModel.itemClickedLiveData.removeObservers(this)
        viewModel.itemClickedLiveData.observe(this) { ViewEventDispatcher(this, 7).invoke(it) }
    }

    /**
     * Must match the stored date strings: a four-digit year, then two-digit month and day, joined
     * by hyphens.
     */
    val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        singleDate = intent.getBooleanExtra("singleDate", true)
        // A missing extra means leg 0, the first leg.
        legPosition = intent.getIntExtra("legPos", DEFAULT_INDEX)

        // The legend is hidden in single-date mode and shown for a date range.
        if (singleDate) binding?.legendLayout?.let { ViewUtils.gone(it) } else binding?.legendLayout?.let { ViewUtils.visible(it) }

        today = LocalDate.now()

        if (singleDate) {
            // Any exception here is only logged, and the default dates remain; examples are a null
            // date hitting !!, an index outside locations, or text that does not fit the pattern.
            try {
                departureDate = if (legPosition == 0) {
                    LocalDate.parse(MainActivity.locations[0].departureDate!!, dateFormatter)
                } else {
                    // Later legs start from the previous leg's departure date, so legPos 2 reads
                    // locations[1].
                    LocalDate.parse(
                        MainActivity.locations[legPosition - 1].departureDate!!, dateFormatter
                    )
                }
                // Cleared only after a successful parse, because a single-date leg has no return.
                returnDate = null
                val inMonth = today.plusDays(5)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                departureDate = LocalDate.parse(MainActivity.locations[0].departureDate!!, dateFormatter)
                returnDate = LocalDate.parse(MainActivity.locations[0].returnDate!!, dateFormatter)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        observeViewModel()

        // Rotate the week so that it starts on the first day of the English locale
        val firstDayOfWeek = WeekFields.of(Locale.ENGLISH).firstDayOfWeek
        // values() runs MONDAY..SUNDAY with ordinals 0 to 6. If the first day were SUNDAY (ordinal
        // 6), rhs is [SUNDAY] and lhs is MONDAY..SATURDAY, giving SUNDAY..SATURDAY, whose first
        // element goes to setup.
        var daysOfWeek = DayOfWeek.values()
        if (firstDayOfWeek != DayOfWeek.MONDAY) {
            val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last)
            val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
            daysOfWeek = rhs + lhs
        }
        val currentMonth = YearMonth.now()

        binding?.calendarView?.setup(currentMonth, currentMonth.plusMonths(12), daysOfWeek.first())
        binding?.calendarView?.scrollToMonth(currentMonth)

        // Binds each month's Days and the DaysOfWeek headers
        binding?.calendarView?.dayBinder = CalendarDayBinder(this)
        binding?.calendarView?.monthHeaderBinder = AppUtilities()
        updateDateLabels()
    }

    /**
     * Shows departureDate in todayView, and returnDate (or an empty string when it is null) in
     * yearView. The fields are read at call time, so the labels change only when this runs again.
     */
    fun updateDateLabels() {
        binding?.apply {
            todayView.text = DateUtils.formatDate(departureDate.toString())
            yearView.text = if (returnDate != null) {
                DateUtils.formatDate(returnDate!!.toString())
            } else ""
        }

    }

    override fun showNetworkStatus(show: Boolean) {
        ViewUtils.displayNetworkStatus(this, show)
    }

    override fun setStatusBarColor() {
        ViewUtils.setLightStatusBar(this, true)
        ViewUtils.applyStatusBarColor(this, ContextCompat.getColor(this, R.color.background_colors))
    }
}
