/*
 * Waits 1.2 seconds, then hands the activity's notification ad, possibly null, to handleAdClick.
 */
package ads

import com.velvelio.cheapflights.view.local_ad.ShowAdActivity

import kotlinx.coroutines.delay

class DelayedAdShow(
    private val activity: ShowAdActivity
) {

    suspend fun show() {
        delay(1200)
        activity.handleAdClick(activity.notificationData?.ad)
    }
}
