/*
 * Checks formatDuration on minute counts: 1743 gives "29h 3m" (29 × 60 + 3), 300 gives "5h " with
 * no minutes, and 0 gives an empty label.
 */
package app.filter

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The duration sheet's labels: a leg longer than a day keeps its whole length. */
@RunWith(RobolectricTestRunner::class)
class FormatDurationTest {
    @Test
    fun daysCountAsHours() {
        assertEquals(listOf("29h 3m", "5h ", ""), listOf(1743L, 300L, 0L).map { formatDuration(it, "HH:mm") })
    }
}
