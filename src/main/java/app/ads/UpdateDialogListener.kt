package app.ads

import android.content.DialogInterface
import com.velvelio.cheapflights.view.main.MainActivity

/**
 * Click handler of the "update downloaded" dialog: completes the in-app update
 * and unregisters the install state listener.
 */
class UpdateDialogListener(private val activity: MainActivity) : DialogInterface.OnClickListener {

    /**
     * The button in which is not checked, so any button of the dialog completes the update.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        val activity = this.activity
        activity.appUpdateManager?.completeUpdate()
        // Unregistered after completeUpdate so the install state listener does not fire again.
        activity.appUpdateManager?.unregisterListener(activity.installStateListener)
    }
}
