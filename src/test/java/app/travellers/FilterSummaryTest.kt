/*
 * Drives FilterSummary the way the sheet's clicks would, by passing a bare View whose id is the
 * tapped button, then reads the three observable counts and the latest toast event.
 */
package app.travellers

import android.view.View
import app.preferences.AppPreferences
import app.resources.ResourcesProvider
import com.velvelio.cheapflights.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The traveller sheet's limits: nine in all, at least one adult, no more infants than adults; each change saved. */
@RunWith(RobolectricTestRunner::class)
class FilterSummaryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val summary = FilterSummary(AppPreferences(context), ResourcesProvider(context))

    private fun tap(id: Int, times: Int = 1) = repeat(times) { summary.onItemClicked(View(context).apply { this.id = id }) }

    private fun counts() = listOf(summary.adultCount.get(), summary.childCount.get(), summary.infantCount.get())

    @Test
    fun infantsStayAtOrBelowAdultsAndTheTotalStopsAtNine() {
        // Starting from one adult, the second infant tap is refused because infants would then
        // outnumber adults.
        tap(R.id.imgInfantPlus, 2)
        assertEquals(listOf(1, 0, 1), counts())
        assertEquals(context.getString(R.string.infants_per_adult), summary.toastMessage.value?.getContentIfNotHandled())

        // Taking the only adult away is refused and leaves the counts unchanged.
        tap(R.id.imgAdultMinus)
        assertEquals(listOf(1, 0, 1), counts())

        // Three more adults make 4. Six child taps stop at 4 children because 4 + 4 + 1 already
        // reaches 9.
        tap(R.id.imgAdultPlus, 3)
        tap(R.id.imgChildPlus, 6)
        assertEquals(listOf(4, 4, 1), counts())
        assertEquals(context.getString(R.string.max_travellers), summary.toastMessage.value?.getContentIfNotHandled())

        // The stored traveller must match the sheet, with totCount at 9.
        val saved = AppPreferences(context).getTraveller()!!
        assertEquals(listOf(4, 4, 1, 9), listOf(saved.adult, saved.children, saved.infants, saved.totCount))
    }
}
