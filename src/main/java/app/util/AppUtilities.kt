/*
 * Fills the month and year views by parsing the java.time values with English SimpleDateFormat
 * patterns and reformatting them in the default locale. If anything fails, the raw values are
 * shown instead.
 */
package app.util

import android.view.View
import app.calendar.view.DateHeaderHolder
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import java.text.SimpleDateFormat
import java.util.Locale

/** The calendar's month header: the month's short name and the year, in the device's language. */
class AppUtilities : MonthHeaderFooterBinder<DateHeaderHolder> {
    override fun create(view: View) = DateHeaderHolder(view)

    /**
     * Binding delegates to bindDateHeader, which can also be called directly with a holder.
     */
    override fun bind(container: DateHeaderHolder, data: CalendarMonth) = bindDateHeader(container, data)

    fun bindDateHeader(holder: DateHeaderHolder, dateHeader: CalendarMonth) {
        val yearTextView = holder.yearText
        val monthTextView = holder.monthText
        // This is the enum constant name in uppercase English, for example MARCH.
        val monthString = dateHeader.yearMonth.month.name
        val yearString = dateHeader.yearMonth.year.toString()
        try {
            val defSDF = SimpleDateFormat("yyyy", Locale.ENGLISH)
            val sdfYear = SimpleDateFormat("yyyy", Locale.getDefault())
            val yearDate = defSDF.parse(yearString)
            val monthRawDate = SimpleDateFormat("MMM", Locale.ENGLISH)
            val monthDate = monthRawDate.parse(monthString)
            val newMonth = SimpleDateFormat("MMM", Locale.getDefault()).format(monthDate)

            // Short month names can come back lowercase, so only the first character is
            // title-cased and the rest is kept unchanged.
            val capitalizedMonth = if (newMonth.isNotEmpty()) {
                (if (newMonth[0].isLowerCase()) newMonth[0].titlecase() else newMonth[0].toString()) + newMonth.substring(1)
            } else {
                newMonth
            }
            monthTextView.text = capitalizedMonth

            // Formatting the year through the default locale lets it follow that locale's number
            // formatting.
            val newYear = sdfYear.format(yearDate)
            yearTextView.text = newYear
        } catch (exception: Exception) {
            // On any exception the header shows the raw enum name, such as MARCH, and the plain
            // year number.
            monthTextView.text = monthString
            yearTextView.text = yearString
            exception.printStackTrace()
        }
    }
}
