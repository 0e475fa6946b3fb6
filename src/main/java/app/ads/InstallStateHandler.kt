/*
 * Listens for Play Core install state changes and calls the activity's showUpdateDialog when the
 * status equals 11; every state update, matching or not, is also logged under the UpdateFlow tag.
 */
package app.ads

import com.velvelio.cheapflights.view.main.MainActivity
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import logging.Logger as Logger2

/**
 * Shows the update dialog once the in-app update has been downloaded.
 */
class InstallStateHandler(private val activity: MainActivity) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == 11) {
            Logger2.tag("UpdateFlow").log()
            activity.showUpdateDialog()
        }
        Logger2.tag("UpdateFlow").log()
    }
}
