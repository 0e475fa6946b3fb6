package app.util

import android.content.Context
import android.util.Log
import androidx.cardview.widget.CardView
import app.animation.ScaleProvider
import app.animation.value.ProfileMetadata
import app.calendar.HeaderBinder
import app.calendar.model.DateHeader
import app.calendar.view.DateHeaderHolder
import app.cardview.CardPaddingCalculator
import app.cardview.RoundRectDrawable
import app.coroutines.ContextKey
import app.drawing.ValueHolder
import app.installer.ResultCallback
import app.metadata.refs.CardHolder
import app.network.NetworkFetchResult
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale

class AppUtilities(
        private val kind: Int
) :
        VersionPolicy,
        ResultCallback,
        ScaleProvider,
        HeaderBinder,
        ContextKey
{
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun openConnection(url: String): NetworkFetchResult {
            // The cast throws ClassCastException when the URL's connection isn't HTTP, and
            // connect() throws IOException when connecting fails. The connection is not
            // disconnected here.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return NetworkFetchResult(connection, 1)
        }
    }

    override fun isLarge(value: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun getScale(): Float {
        return 1.0f
    }

    override fun getOffset(): Float {
        return 0.0f
    }

    override fun isSmall(value: Float): Boolean {
        return false
    }

    fun setCardRadius(holder: CardHolder, radius: Float) {
        val roundRectDrawable = holder.background as RoundRectDrawable
        val cardView = holder.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The drawable is only changed and redrawn when the radius or either flag differs. Padding
        // is recomputed on every call.
        if (radius != roundRectDrawable.radius
                || roundRectDrawable.useCompatPadding != useCompatPadding
                || roundRectDrawable.preventCornerOverlap != preventCornerOverlap) {
            roundRectDrawable.radius = radius
            roundRectDrawable.useCompatPadding = useCompatPadding
            roundRectDrawable.preventCornerOverlap = preventCornerOverlap
            roundRectDrawable.updatePath(null)
            roundRectDrawable.invalidateSelf()
        }
        updateCardPadding(holder)
    }

    fun updateCardPadding(holder: CardHolder) {
        // Without compat padding the card gets no inset, whatever the radius.
        if (!(holder.cardView as CardView).useCompatPadding) {
            holder.setPadding(0, 0, 0, 0)
            return
        }

        val roundRectDrawable = holder.background as RoundRectDrawable
        val radius = roundRectDrawable.radius
        val padding = roundRectDrawable.padding
        val cardView = holder.cardView as CardView
        // ceil rounds up so the inset is never smaller than computed, e.g. 4.2 becomes 5.
        val paddingHorizontal = kotlin.math.ceil(CardPaddingCalculator.calculateHorizontalPadding(radius, padding, cardView.preventCornerOverlap)).toInt()
        val paddingVertical = kotlin.math.ceil(CardPaddingCalculator.calculateVerticalPadding(radius, padding, cardView.preventCornerOverlap)).toInt()
        holder.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }

    fun bindDateHeader(viewHolder: ValueHolder, dateHeader: DateHeader) {
        val holder = viewHolder as DateHeaderHolder
        val yearTextView = holder.yearText
        val monthTextView = holder.monthText
        val monthString = dateHeader.date.month.name
        val yearString = dateHeader.year.toString()
        try {
            val defSDF = SimpleDateFormat("yyyy", Locale.ENGLISH)
            val sdfYear = SimpleDateFormat("yyyy", Locale.getDefault())
            val yearDate = defSDF.parse(dateHeader.year.toString())
            val monthRawDate = SimpleDateFormat("MMM", Locale.ENGLISH)
            // The month name is parsed with English symbols, then formatted as a short name in the
            // device locale. Any parse or format failure shows the raw month name and year
            // instead.
            val monthDate = monthRawDate.parse(monthString)
            val newMonth = SimpleDateFormat("MMM", Locale.getDefault()).format(monthDate)

            // Some locales give lowercase short month names, so the first character is titlecased.
            // The empty check avoids indexing an empty string.
            val capitalizedMonth = if (newMonth.isNotEmpty()) {
                (if (newMonth[0].isLowerCase()) newMonth[0].titlecase() else newMonth[0].toString()) + newMonth.substring(1)
            } else {
                newMonth
            }
            monthTextView.text = capitalizedMonth

            val newYear = sdfYear.format(yearDate)
            yearTextView.text = newYear
        } catch (exception: Exception) {
            monthTextView.text = monthString
            yearTextView.text = yearString
            exception.printStackTrace()
        }
    }

    override fun createMetadata(): ProfileMetadata {
        throw IllegalStateException("not implemented")
    }

    override fun compare(context: Context, filename: String, resourceVersionProvider: ResourceVersionProvider): VersionComparison {
        val result = VersionComparison()
        result.localVersion = resourceVersionProvider.installedVersion(context, filename)

        if (result.localVersion != 0) {
            // The third argument is true only when no version is installed.
            result.remoteVersion = resourceVersionProvider.availableVersion(context, filename, false)
        } else {
            result.remoteVersion = resourceVersionProvider.availableVersion(context, filename, true)
        }

        // Keep the installed version unless the available one is newer
        if (result.localVersion == 0 && result.remoteVersion == 0) {
            result.comparison = 0
        } else {
            // For example, local 3 and remote 5 give 1, local 5 and remote 5 give -1, and local 0
            // and remote 2 give 1.
            result.comparison = if (result.localVersion >= result.remoteVersion) -1 else 1
        }

        return result
    }

    private fun noOp() {}

    private fun noOp(n: Int, value: Serializable?) {}

    override fun onResult(value: Int, serializable: Serializable?) {
        // kind 3 suppresses all logging, here and in onDiagnostic.
        when (kind) {
            3 -> Unit
            else -> {
                val message = when (value) {
                    1 -> "RESULT_INSTALL_SUCCESS"
                    2 -> "RESULT_ALREADY_INSTALLED"
                    3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                    4 -> "RESULT_NOT_WRITABLE"
                    5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    7 -> "RESULT_IO_EXCEPTION"
                    8 -> "RESULT_PARSE_EXCEPTION"
                    10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }
                // Codes 6, 7 and 8 are logged as errors with serializable as the cause, and a
                // non-Throwable there throws ClassCastException. Unlisted codes log an empty
                // message.
                if (value != 6 && value != 7 && value != 8) {
                    Log.d("ProfileInstaller", message)
                } else {
                    Log.e("ProfileInstaller", message, serializable as Throwable?)
                }
            }
        }
    }

    override fun onDiagnostic() {
        when (kind) {
            3 -> Unit
            else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    }
}
