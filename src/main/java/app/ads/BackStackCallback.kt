package app.ads

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.main.MainActivity

/**
 * Back handling of the main screen: leaves the app on the home destination,
 * otherwise pops the current destination.
 */
class BackStackCallback(private val navController: NavController, private val activity: MainActivity) :
    OnBackPressedCallback(true) {

    /**
     * The callback is enabled from construction, so it consumes every back press, including ones
     * where nothing is popped.
     */
    override fun handleOnBackPressed() {
        val destination = navController.currentDestination
        if (destination != null && destination.id == R.id.homeFragment) {
            // On home, all activities of this task are finished rather than only this one.
            activity.finishAffinity()
        } else if (navController.currentBackStackEntry != null) {
            val id = navController.currentDestination!!.id
            // Pops the current destination itself (inclusive) without saving its state.
            navController.popBackStack(id, true)
        }
    }
}
