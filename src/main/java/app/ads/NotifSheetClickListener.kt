/*
 * Handles the two buttons of a push-permission bottom sheet, picked by a type int passed to the
 * constructor. Both paths dismiss the sheet first and store notif_skip as true.
 */
package app.ads

import android.view.View
import com.velvelio.cheapflights.view.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.onesignal.OneSignal
import org.json.JSONObject
import app.preferences.AppPreferences

/**
 * Click handler for the buttons of the push notification permission sheet.
 */
class NotifSheetClickListener : View.OnClickListener {

    // type 0: Skip  — dismiss + track + set notif_skip
    // type 1: Enable — dismiss + set notif_skip + promptForPushNotifications
    private val type: Int
    private val sheet: BottomSheetDialog
    private val activity: MainActivity

    constructor(sheet: BottomSheetDialog, activity: MainActivity, type: Int) {
        this.type = type
        this.sheet = sheet
        this.activity = activity
    }

    override fun onClick(view: View) {
        // Only 0 is the skip path; 1 and any other value take the enable path.
        when (type) {
            0 -> {
                sheet.dismiss()
                val eventProperties = JSONObject()
                eventProperties.put("push_notification", "Skipped")
                // Only skipping is reported, as Mixpanel's userdata event; apply() writes the flag
                // asynchronously.
                activity.mixpanelAPI.track("userdata", eventProperties)
                (activity.preferences as AppPreferences).prefs.edit()
                    .putBoolean("notif_skip", true).apply()
            }
            else -> {
                // type 1: Enable
                sheet.dismiss()
                (activity.preferences as AppPreferences).prefs.edit()
                    .putBoolean("notif_skip", true).apply()
                // Called after notif_skip is stored, so the flag is set whatever the user answers
                // in the system prompt.
                OneSignal.promptForPushNotifications()
            }
        }
    }
}
