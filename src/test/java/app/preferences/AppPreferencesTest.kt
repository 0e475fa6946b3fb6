package app.preferences

import android.content.Context
import com.google.gson.Gson
import com.velvelio.cheapflights.data.model.ContentType
import com.velvelio.cheapflights.data.model.NotifCall
import com.velvelio.cheapflights.data.model.NotificationData
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.data.model.option.Traveller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import java.time.OffsetDateTime
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings the jobs write and read back, through the file the app opens. */
@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun regionIsReadBackUnderEveryNameAndFromTheRawFile() {
        val region = RegionModel("Germany", "de", "https://de.example/", "EUR", listOf("de"), "de", true)
        AppPreferences(context).storeRegion(region)

        val again = AppPreferences(context)
        assertEquals(region, again.region)
        assertEquals(region, again.savedRegion())
        assertEquals("EUR", again.currency)
        // BaseActivity picks the language from the raw file before injection.
        val raw = context.getSharedPreferences("M1_F_1", Context.MODE_PRIVATE).getString("region_obj", "")
        assertEquals(region, Gson().fromJson(raw, RegionModel::class.java))
    }

    @Test
    fun travellerAndCabinStartUnsetThenKeepTheChoice() {
        val prefs = AppPreferences(context)
        assertNull(prefs.getTraveller())
        assertEquals("e", prefs.cabinClass())

        prefs.setTraveller(Traveller(2, 1, 0, 3))
        prefs.sharedPreferences.edit().putString("travel_class", "b").apply()
        val again = AppPreferences(context)
        assertEquals(3, again.savedTraveller()?.totCount)
        assertEquals("b", again.getCabin())
    }

    @Test
    fun storedNotificationIsReadBackOnceThenEmpty() {
        val data = NotificationData(title = "Deal", contentType = ContentType.GENERAL, triggerTime = OffsetDateTime.now())
        AppPreferences(context).call2 = NotifCall(data)

        val prefs = AppPreferences(context)
        assertEquals(data, prefs.call2?.notifData)
        // Scheduling empties the slot, so the next start finds nothing to schedule again.
        prefs.call2 = NotifCall()
        assertNull(AppPreferences(context).normalNotifCall?.notifData)
    }
}
