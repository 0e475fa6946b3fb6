/*
 * Builds one local-notification event from the notification data and the current clock, and sends
 * it to Mixpanel as JSON properties and to the analytics manager as a typed event. Both carry the
 * system zone id, a fixed provider and the region's country code, empty when no region is loaded.
 */
package ads

import com.velvelio.cheapflights.data.model.NotificationData
import com.velvelio.cheapflights.utils.analytics.AnalyticsEvent
import com.velvelio.cheapflights.view.local_ad.ShowAdActivity

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import org.json.JSONObject

class LocalNotificationLogger(
    private val data: NotificationData,
    private val activity: ShowAdActivity
) {

    fun log() {
        val triggerTime = data.triggerTime?.format(DateTimeFormatter.ofPattern("HH:mm:ss"))
        val zoneId = ZoneId.systemDefault()
        // Converts the trigger instant to UTC before formatting, unlike triggerTime and
        // triggerDate, which keep the value's own offset.
        val triggerDateUtc = data.triggerTime?.atZoneSameInstant(ZoneOffset.UTC)?.format(
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        )
        val triggerDate = data.triggerTime?.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        val nowUtc = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        val date = OffsetDateTime.now(zoneId).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        val time = LocalDateTime.now().atZone(zoneId).format(DateTimeFormatter.ofPattern("HH:mm:ss"))

        val props = JSONObject().apply {
            put("time", time)
            // Mixpanel gets UTC timestamps under date and trigger_date, while the analytics event
            // below gets local dd-MM-yyyy dates.
            put("date", nowUtc)
            put("timezone", zoneId.id)
            // org.json removes a key whose value is null, so trigger_time, trigger_date and
            // ln_type are absent when their source is null.
            put("trigger_time", triggerTime)
            put("trigger_date", triggerDateUtc)
            put("ln_type", data.contentType?.id)
            put("provider", "kayak")
            put("region", activity.regionLazy.value?.countryCode ?: "")
        }

        activity.mixpanelAPI.track("local_notification", props)
        activity.analyticsManager.logEvent(
            AnalyticsEvent.LocalNotification(
                type = data.notificationType?.lnType ?: "",
                date = date,
                time = time,
                triggerDate = triggerDate ?: "",
                triggerTime = triggerTime ?: "",
                timeZone = zoneId.id,
                provider = "kayak",
                region = activity.regionLazy.value?.countryCode ?: ""
            )
        )
    }
}
