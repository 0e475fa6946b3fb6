/*
 * Acts on a clicked view delivered inside an Event, with kind choosing one of two screens. Kind 0
 * serves SearchResultFragment: close and cancel dismiss the sheet, and Apply first reports whether
 * a choice other than the first option of the first leg is selected. Any other kind serves
 * ProfileFragment in two passes over the view id. The first pass records an analytics event and
 * the second opens the matching screen, store page, mail, web page or confirm dialog.
 */
package app.flight.list

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import app.event.Event
import logging.Logger
import profile.CountryCardViewModel
import app.render.MultiTaskSupplier
import util.ViewUtils
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.profile.ProfileFragment
import com.velvelio.cheapflights.view.profile.about.AboutUsActivity
import com.velvelio.cheapflights.view.profile.currency.CurrencyActivity
import com.velvelio.cheapflights.view.profile.region.RegionActivity
import com.velvelio.cheapflights.view.social_login.SocialLoginActivity
import org.json.JSONObject

class ViewClickHandler(
    private val target: Any,
    private val owner: Any,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // The cast has no null check, so every delivery must carry a non-null Event, or this
        // throws.
        val event = arg as Event<*>
        when (kind) {
            0 -> {
                val fragment = target as SearchResultFragment
                val vm = owner as StopsFilterViewModel
                // If no view comes back from the Event, the click is ignored and nothing is
                // dismissed.
                val view = event.getContentIfNotHandled() as View?
                if (view != null) {
                    when (view.id) {
                        R.id.closeButton -> {
                            fragment.dismiss()
                        }
                        R.id.btnCancel -> {
                            // Cancel always reports false, because the view model has already
                            // reset the first options in its own onItemClicked.
                            fragment.onSelectionChanged?.invoke(false)
                            fragment.dismiss()
                        }
                        R.id.btnApply -> {
                            // Only the first option of the first leg decides the result: selected
                            // gives false, and unselected or an unset list gives true. For
                            // example, with options [any, direct, 1 stop] and direct chosen,
                            // first.selected is false, so true is reported. An empty list throws
                            // at get(0).
                            val first = vm.firstLegLiveData.value?.get(0)
                            if (first?.selected == true) {
                                fragment.onSelectionChanged?.invoke(false)
                                fragment.dismiss()
                            } else {
                                fragment.onSelectionChanged?.invoke(true)
                                fragment.dismiss()
                            }
                        }
                    }
                }
                return Unit
            }
            else -> {
                val vm = target as CountryCardViewModel
                val fragment = owner as ProfileFragment
                val view = event.getContentIfNotHandled() as View?
                if (view != null) {
                    view.id
                    Logger.init()
                    val id = view.id
                    // The analytics object belongs to the view model, so every row's event goes to
                    // the same tracker.
                    val analytics = vm.analytics
                    // First pass: each tracked row sends a named event with empty properties. Any
                    // exception from building or tracking is printed and does not stop the
                    // navigation pass below.
                    when (id) {
                        R.id.clCurrency -> {
                            try {
                                val eventProps = JSONObject()
                                analytics.track("Clicked Currency", eventProps)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        R.id.clRegion -> {
                            try {
                                val eventProps = JSONObject()
                                analytics.track("Clicked Region", eventProps)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        R.id.clRate -> {
                            try {
                                val eventProps = JSONObject()
                                analytics.track("Clicked Rate our App", eventProps)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        R.id.clFeature -> {
                            try {
                                val eventProps = JSONObject()
                                analytics.track("Clicked Request a Feature", eventProps)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        R.id.clPrivacy -> {
                            try {
                                val eventProps = JSONObject()
                                analytics.track("Clicked Privacy Policy", eventProps)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        R.id.clAboutUs -> {
                            try {
                                val eventProps = JSONObject()
                                analytics.track("Clicked About Us", eventProps)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        R.id.clContact -> {
                            try {
                                val eventProps = JSONObject()
                                analytics.track("Clicked Contact us", eventProps)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                    // Second pass: it acts on the same id, so a row from the first pass is always
                    // tracked before its screen opens. Ids not listed fall to the empty else
                    // branch.
                    when (view.id) {
                        // Tries the store app's market URI first. If starting it throws, for
                        // example because no app handles the scheme, it falls back to the web
                        // listing built from the same package name.
                        R.id.clRate -> {
                            val url = "http://play.google.com/store/apps/details?id="
                            val packageName = fragment.requireActivity().packageName
                            val uri =
                                Uri.parse("market://details?id=$packageName")
                            val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
                                // NO_HISTORY keeps the store page off the back stack once the user
                                // leaves it. MULTIPLE_TASK with NEW_DOCUMENT opens it as a
                                // separate task.
                                addFlags(
                                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                )
                            }
                            try {
                                fragment.startActivity(goToMarket)
                            } catch (e: Exception) {
                                // This fallback start is outside any try, so an exception from it
                                // goes up to the caller.
                                fragment.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(url + packageName)
                                    )
                                )
                            }
                        }
                        R.id.clContact -> {
                            // Contact and feature request both go through the fragment's
                            // sendEmail, and differ only in the string resource used for the
                            // address.
                            val email = fragment.getString(R.string.our_email_id)
                            fragment.sendEmail(email)
                        }
                        R.id.clFeature -> {
                            val email = fragment.getString(R.string.Fwd_email)
                            fragment.sendEmail(email)
                        }
                        R.id.clPrivacy -> {
                            val activity = fragment.requireActivity()
                            val uri =
                                Uri.parse("https://privacy.example/policy")
                            val builder = CustomTabsIntent.Builder()
                            builder.setShowTitle(true)
                            val customTabsIntent = builder.build()
                            builder.setStartAnimations(
                                activity,
                                R.anim.slide_in_right,
                                R.anim.slide_in_right
                            )
                            builder.setExitAnimations(
                                activity,
                                R.anim.slide_out_left,
                                R.anim.slide_out_left
                            )
                            try {
                                // Pins the tab to the Chrome package. If launching throws, for
                                // example because that package is absent, the exception is
                                // swallowed and no page opens.
                                customTabsIntent.intent.setPackage("com.android.chrome")
                                customTabsIntent.launchUrl(activity, uri)
                            } catch (e: Exception) {
                            }
                        }
                        R.id.clAboutUs -> {
                            fragment.startActivity(
                                Intent(fragment.requireContext(), AboutUsActivity::class.java)
                            )
                        }
                        R.id.clCurrency -> {
                            fragment.startActivity(
                                Intent(
                                    fragment.requireContext(),
                                    CurrencyActivity::class.java
                                )
                            )
                        }
                        R.id.clRegion -> {
                            fragment.startActivity(
                                Intent(fragment.requireContext(), RegionActivity::class.java)
                            )
                        }
                        R.id.container_profile -> {
                            // The profile header opens the login screen only for a logged-out
                            // user; for a logged-in user the tap does nothing here.
                            if (!fragment.loggedIn) {
                                fragment.startActivity(
                                    Intent(fragment.requireContext(), SocialLoginActivity::class.java)
                                )
                            }
                        }
                        R.id.reset_full_menu -> {
                            val activity = fragment.requireActivity()
                            val title = fragment.getString(R.string.reset_title)
                            val msg = fragment.getString(R.string.reset_msg)
                            val yes = fragment.getString(R.string.yes)
                            val no = fragment.getString(R.string.no)
                            // The dialog takes its title, message and yes/no labels from string
                            // resources. The true flag and the supplier built with this fragment
                            // are passed on to ViewUtils unchanged.
                            val dialog = ViewUtils.createConfirmDialog(
                                activity, title, msg, yes, no, true,
                                MultiTaskSupplier(fragment, 17)
                            )
                            dialog.show()
                        }
                        else -> {}
                    }
                }
                return Unit
            }
        }
    }
}
