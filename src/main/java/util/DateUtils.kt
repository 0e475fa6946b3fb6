/*
 * Stored dates are ISO strings, so LocalDate's own toString and parse write and read them, while
 * parseDate turns one into a legacy Date.
 */
package util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale

/** Dates are kept as yyyy-MM-dd strings and shown as, for example, "Mon, 05 Jan". */
object DateUtils {
    private const val STORED = "yyyy-MM-dd"
    /**
     * Day and month names use the default locale as it was when the class loaded.
     */
    private val shown = DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.getDefault())

    /** A stored date; one that does not parse counts as the earliest date. */
    @JvmStatic
    fun parseDate(date: String): Date = try {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe, and
        // Locale.US keeps digit parsing fixed; bad input yields Date(0), the epoch.
        SimpleDateFormat(STORED, Locale.US).parse(date) ?: Date(0)
    } catch (e: ParseException) {
        Date(0)
    }

    /**
     * LocalDate.toString gives yyyy-MM-dd: days 0 is today, and negative days count back.
     */
    @JvmStatic fun dateAfterDays(days: Int): String = LocalDate.now().plusDays(days.toLong()).toString()
    @JvmStatic fun daysFromNow(days: Int): String = dateAfterDays(days)

    @JvmStatic
    fun formatDate(date: String): String? = try {
        LocalDate.parse(date).format(shown)
    } catch (e: DateTimeParseException) {
        null
    }
}

fun Int.toFutureDate(): String = DateUtils.dateAfterDays(this)
fun formatDate(date: String): String? = DateUtils.formatDate(date)
