/*
 * Connects the calendar library to the calendar activity. The library asks create for one
 * container per day cell and calls bind whenever a cell shows a day, while the activity holds the
 * dates this binder reads and writes. A tap on an in-month day from today on updates those dates,
 * asks the calendar to rebind every cell and refreshes the activity's labels. Every cell's look
 * therefore comes from the activity's state alone.
 */
package binder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.search_trip.calender.CalenderActivity

/**
 * Binds each day of the calendar: its number, greyed out before today, and the picked dates (and
 * the days between them) marked. Tapping a day picks it: with a single date it replaces the date;
 * with a range it starts a new range, or ends the open one when it is not before its start.
 */
class CalendarDayBinder(private val activity: CalenderActivity) : MonthDayBinder<CalendarDayBinder.DayContainer> {

    /**
     * Inner so its click listener can reach select and the activity.
     */
    inner class DayContainer(view: View) : ViewContainer(view) {
        val labelText: TextView = view.findViewById(R.id.labelText)
        /**
         * Set by bind before the cell can be tapped; a recycled cell reacts to the day it was last
         * bound to.
         */
        lateinit var day: CalendarDay

        init {
            view.setOnClickListener {
                // Taps on days of neighbouring months and on past days are ignored.
                if (day.position == DayPosition.MonthDate && !day.date.isBefore(activity.today)) select(day)
            }
        }
    }

    override fun create(view: View) = DayContainer(view)

    override fun bind(container: DayContainer, data: CalendarDay) {
        container.day = data
        val date = data.date
        val inMonth = data.position == DayPosition.MonthDate
        // Out-of-month cells stay blank, and both marks below require inMonth.
        container.labelText.text = if (inMonth) date.dayOfMonth.toString() else ""
        val start = activity.departureDate
        val end = activity.returnDate
        // Matches either end; with only a departure date, that single cell is marked.
        val picked = inMonth && (date == start || date == end)
        // Strictly between the ends: departure on the 3rd and return on the 7th fill the 4th to
        // the 6th.
        val between = inMonth && end != null && date.isAfter(start) && date.isBefore(end)
        container.view.setBackgroundColor(
            when {
                picked -> ContextCompat.getColor(activity, R.color.colorPrimary)
                between -> ContextCompat.getColor(activity, R.color.colorPrimaryLight)
                else -> Color.TRANSPARENT
            }
        )
        container.labelText.setTextColor(
            when {
                picked -> Color.WHITE
                // Picked days stay white even when they are past; other past days are grey.
                date.isBefore(activity.today) -> ContextCompat.getColor(activity, R.color.gray)
                else -> Color.BLACK
            }
        )
    }

    private fun select(day: CalendarDay) {
        val start = activity.departureDate
        // For example, with departure on the 10th and no return, a tap on the 8th restarts at the
        // 8th and a tap on the 12th sets the return. Once a return is set, the next tap starts
        // over.
        if (activity.singleDate || activity.returnDate != null || day.date.isBefore(start)) {
            activity.departureDate = day.date
            activity.returnDate = null
        } else {
            activity.returnDate = day.date
        }
        // Rebinds every cell so both the old marks and the new ones are redrawn.
        activity.binding?.calendarView?.notifyCalendarChanged()
        activity.updateDateLabels()
    }
}
