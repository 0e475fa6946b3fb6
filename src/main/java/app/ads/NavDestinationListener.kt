/*
 * Reacts to every navigation destination change by styling the status bar and bottom navigation,
 * and sends a Mixpanel screen view for the four main tabs. Deals and favourite get a white status
 * bar with the light flag on; profile, home and all other destinations get colorPrimary with it
 * off. The four tabs reset the bottom navigation's tint, and any other destination animates the
 * bar away.
 */
package app.ads

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.main.MainActivity
import org.json.JSONObject
import render.HideAnimationEndAction
import util.ViewUtils

/**
 * Updates the status bar and bottom navigation for each [NavController] destination
 * and tracks the screen views of the main tabs.
 */
class NavDestinationListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (destination.id) {
            R.id.dealsFragment -> {
                ViewUtils.setLightStatusBar(activity, true)
                ViewUtils.setStatusBarColor(activity, Color.WHITE)
                // Either binding or bottomNav may be null, in which case the tint reset is skipped
                // without error.
                activity.binding?.bottomNav?.let { ViewUtils.resetNavTint(it) }
                val viewModel = activity.viewModel
                // Tracking runs after the status bar changes and sits in its own try block, so a
                // failing Mixpanel call is printed and leaves the styling in place; the event
                // carries no properties.
                try {
                    val eventProperties = JSONObject()
                    viewModel.mixpanelApi.track("Viewed offers", eventProperties)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.favouriteFragment -> {
                ViewUtils.setLightStatusBar(activity, true)
                ViewUtils.setStatusBarColor(activity, Color.WHITE)
                activity.binding?.bottomNav?.let { ViewUtils.resetNavTint(it) }
                val viewModel = activity.viewModel
                try {
                    val eventProperties = JSONObject()
                    viewModel.mixpanelApi.track("Viewed favorite", eventProperties)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.profileFragment -> {
                ViewUtils.setLightStatusBar(activity, false)
                ViewUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorPrimary))
                activity.binding?.bottomNav?.let { ViewUtils.resetNavTint(it) }
                val viewModel = activity.viewModel
                try {
                    val eventProperties = JSONObject()
                    viewModel.mixpanelApi.track("Viewed profile", eventProperties)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.homeFragment -> {
                ViewUtils.setLightStatusBar(activity, false)
                ViewUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorPrimary))
                activity.binding?.bottomNav?.let { ViewUtils.resetNavTint(it) }
                val viewModel = activity.viewModel
                try {
                    val eventProperties = JSONObject()
                    viewModel.mixpanelApi.track("Viewed Home screen", eventProperties)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                ViewUtils.setLightStatusBar(activity, false)
                ViewUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorPrimary))
                // Slide the bottom navigation out on all other destinations
                val navView: View? = activity.binding?.bottomNav
                if (navView != null) {
                    // The view moves down by its own current height while fading to zero alpha
                    // over 300 ms, so a 168 px bar ends 168 px lower; if it has not been laid out
                    // yet, its height is 0 and it only fades. HideAnimationEndAction runs when the
                    // animation finishes, and the animator starts on its own without a start call.
                    navView.animate()
                        .translationY(navView.height.toFloat())
                        .alpha(0f)
                        .setDuration(300)
                        .withEndAction(HideAnimationEndAction(navView, 0))
                }
            }
        }
    }
}
