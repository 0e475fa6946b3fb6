/*
 * Builds one local-notification record from the notification's trigger time, the current clock and
 * the stored region, and sends it twice: once as a Mixpanel event with snake_case keys and once as
 * a typed analytics event. The two sinks get differently formatted dates for the same fields.
 */
package app.ads

import com.velvelio.cheapflights.data.model.NotificationData
import com.velvelio.cheapflights.utils.analytics.AnalyticsEvent
import com.velvelio.cheapflights.view.main.MainActivity
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.json.JSONObject
import app.preferences.AppPreferences

/**
 * Logs a fired local notification to Mixpanel and the analytics manager.
 */
class LocalNotificationLogger(private val data: NotificationData, private val activity: MainActivity) {

    suspend fun log() {
        val zone = ZoneId.systemDefault()

        // timestamps
        val triggerTimeFormatted = data.triggerTime
            ?.format(DateTimeFormatter.ofPattern("HH:mm:ss"))
        // Converted to UTC before formatting, unlike the HH:mm:ss and dd-MM-yyyy values, which
        // keep the trigger's own offset. For example, a trigger at 21:30 with offset +02:00 gives
        // trigger_time 21:30:00 but a trigger_date ending in T19:30:00.
        val triggerDateFormatted = data.triggerTime
            ?.atZoneSameInstant(ZoneOffset.UTC)
            ?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        val currentDateMP = data.triggerTime
            ?.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))

        val receivedServerTime = OffsetDateTime
            .now(ZoneOffset.UTC)
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        val receivedDeviceTime = OffsetDateTime
            .now(zone)
            .format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        val currentTime = LocalDateTime
            .now()
            .atZone(zone)
            .format(DateTimeFormatter.ofPattern("HH:mm:ss"))

        // The cast throws ClassCastException if preferences is not an AppPreferences; a missing
        // region becomes an empty country code below.
        val prefs = activity.preferences as AppPreferences
        val region = prefs.getRegionModel()

        // Mixpanel: "local_notification"
        val eventProperties = JSONObject()
        eventProperties.put("time", currentTime)
        eventProperties.put("date", receivedServerTime)
        eventProperties.put("timezone", zone.id)
        // A null trigger time gives null here, and org.json drops a key put with a null value, so
        // trigger_time and trigger_date are then left out; the analytics event receives empty
        // strings instead.
        eventProperties.put("trigger_time", triggerTimeFormatted)
        eventProperties.put("trigger_date", triggerDateFormatted)
        eventProperties.put("ln_type", data.contentType?.id)
        eventProperties.put("provider", "kayak")
        eventProperties.put("region", region?.countryCode ?: "")
        activity.mixpanelAPI.track("local_notification", eventProperties)

        activity.analyticsManager.logEvent(
            AnalyticsEvent.LocalNotification(
                lnType = data.notificationType?.lnType ?: "",
                date = receivedDeviceTime,
                time = currentTime,
                triggerDate = currentDateMP ?: "",
                triggerTime = triggerTimeFormatted ?: "",
                timezone = zone.id,
                provider = "kayak",
                region = region?.countryCode ?: ""
            )
        )
    }
}
