/*
 * Handles Google Play services task results and Firebase deferred-provider callbacks through one
 * class whose behaviour is chosen by a constructor integer. As a completion listener it either
 * finishes a Google sign-in or copies Firebase Remote Config values into shared preferences after
 * a fetch. The sign-in path saves the account as JSON and opens the main screen. The config path
 * writes the same preference keys whether it is started from the splash screen or from the main
 * screen. As a Continuation it passes a task on to the config fetch handler, and as a
 * DeferredHandler it hands one provider to two other handlers in turn. An instance's only state is
 * the three constructor values, which never change.
 */
package app.callbacks

import android.accounts.Account
import android.content.Intent
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.user_data.UserData
import com.velvelio.cheapflights.view.SplashActivity
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.social_login.SocialLoginActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.Gson
import util.gone
import util.showToast
import logging.Logger
import app.preferences.AppPreferences as AppPreferencesImpl
import java.util.Date
import java.util.Objects

/**
 * One object serves several callback interfaces. kind picks the branch that onComplete runs, and
 * first and second are cast to what that branch expects, so a mismatched pair throws
 * ClassCastException. T is the result type of the task it listens to.
 */
class TaskCallback<T>(
    val first: Any,
    val second: Any,
    val kind: Int
) : Continuation<T, Any?>, Deferred.DeferredHandler<Any>, OnCompleteListener<T> {
    override fun handle(provider: Provider<Any>) {
        /* This is a sequential callback calling two other potential callbacks in sequence */
        val c: Deferred.DeferredHandler<Any> =
            first as Deferred.DeferredHandler<Any>
        c.handle(provider)
        // This runs only after first's handle returns, so an exception from first, or a failed
        // cast, leaves second uncalled.
        val c2: Deferred.DeferredHandler<Any> =
            second as Deferred.DeferredHandler<Any>
        c2.handle(provider)
    }

    // A config fetch continues with the given Date.
    override fun then(task: Task<T>): Any? = ConfigFetchHandler.fetchAfterCacheCheck(
        first as ConfigFetchHandler,
        second as Date,
        task as Task<ConfigContainer?>
    )

    /**
     * kind 0 expects a SocialLoginActivity with the sign-in Task, and kind 4 expects a
     * FirebaseRemoteConfig with a SplashActivity. Every other value, including an unused one such
     * as 1, falls to the last branch, which expects a FirebaseRemoteConfig with a MainActivity.
     */
    override fun onComplete(task: Task<T>) {
        val target = first
        val extra = second
        when (kind) {
            0 -> {
                val socialLoginActivity = target as SocialLoginActivity
                val signInTask = extra as Task<*>
                // Success is judged on the task this listener is attached to, while every account
                // field below is read from signInTask's result. That result is cast to a nullable
                // GoogleSignInAccount, so the safe-call reads give null when no account is
                // present.
                if (task.isSuccessful) {
                    // An android Account of the Google type is built only when the account has an
                    // email. Otherwise the log shows null.
                    SocialLoginActivity.logInfo("account " + (signInTask.result as GoogleSignInAccount?)?.let {
                        it.email?.let { e ->
                            Account(
                                e,
                                "com.google"
                            )
                        }
                    })
                    SocialLoginActivity.logInfo(
                        "displayName " + (signInTask.result as GoogleSignInAccount?)?.displayName
                    )

                    // Signed in successfully, show authenticated UI.
                    SocialLoginActivity.logInfo("Email " + (signInTask.result as GoogleSignInAccount?)?.email)
                    SocialLoginActivity.logInfo("Email " + (signInTask.result as GoogleSignInAccount?)?.photoUrl)

                    // The stored UserData holds id, display name, email, the photo URL as a string
                    // and a true flag. It is serialised with Gson and saved under "user_data",
                    // where later reads must parse it with the same field layout.
                    val preferences = socialLoginActivity.preferences
                    val userData = UserData(
                        (signInTask.result as GoogleSignInAccount?)?.id,
                        (signInTask.result as GoogleSignInAccount?)?.displayName,
                        (signInTask.result as GoogleSignInAccount?)?.email,
                        (signInTask.result as GoogleSignInAccount?)?.photoUrl.toString(),
                        true
                    )
                    // This cast throws ClassCastException if the activity's preferences object is
                    // any other implementation.
                    val appPreferences = preferences as AppPreferencesImpl
                    val userDataJson = Gson().toJson(userData)
                    appPreferences.sharedPreferences.edit().putString("user_data", userDataJson).apply()
                    // The loading animation is hidden before MainActivity starts, and the success
                    // toast comes after the start call.
                    socialLoginActivity.binding?.loadingAnimation?.gone()
                    socialLoginActivity.startActivity(
                        Intent(socialLoginActivity, MainActivity::class.java)
                    )
                    socialLoginActivity.showToast(socialLoginActivity.getString(R.string.login_successful))
                } else {

                    // Uh oh! The user didn't signed in successfully; handle the error
                    socialLoginActivity.showToast("Login Failed :" + task.exception?.message)
                }
            }
            // This is the splash-screen branch. Its reads and writes match the main-screen branch,
            // but it also records that the config has been applied.
            4 -> {
                val remoteConfig = target as FirebaseRemoteConfig
                val context = extra as SplashActivity
                if (task.isSuccessful) {
                    val updated = task.result as Boolean?
                    Logger.log()
                    // Remote keys and local keys differ: SkipLogin is stored as SOCIAL_LOGIN,
                    // HasPopAds as HAS_POP_ADS and hide_favourite_tab as hide_fav_tab. Readers of
                    // these preferences must use the local names.
                    val remoteConfigHasPopAds = remoteConfig.getString("HasPopAds")
                    val remoteConfigInAppUpdate = remoteConfig.getString("in_app_update")
                    val remoteConfigSocialLogin = remoteConfig.getBoolean("SkipLogin")
                    val remoteConfigHideFavTab = remoteConfig.getBoolean("hide_favourite_tab")
                    val remoteConfigAdNotify = remoteConfig.getString("ln_ad")
                    val remoteConfigDealNotify = remoteConfig.getString("ln_deal")
                    // This flag arrives as a string and goes through parseBoolean, so only "true"
                    // in any letter case yields true. For example, "True" gives true, while "yes"
                    // or "1" give false.
                    val remoteConfigShowViewDeal = java.lang.Boolean.parseBoolean(remoteConfig.getString("show_view_deal_in_results"))
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("ShowViewDeal", remoteConfigShowViewDeal).apply()

                    // Unlike show_view_deal_in_results, offers is read with getBoolean directly.
                    // Each put below runs in its own editor with apply, which updates the
                    // in-memory preferences at once and writes to disk in the background. The
                    // final put sets remote_config_called to true, and only this branch does so.
                    val remoteConfigShowOffers = remoteConfig.getBoolean("offers")
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("offers", remoteConfigShowOffers).apply()

                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("SOCIAL_LOGIN", remoteConfigSocialLogin).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("HAS_POP_ADS", remoteConfigHasPopAds).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("in_app_update", remoteConfigInAppUpdate).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("hide_fav_tab", remoteConfigHideFavTab).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("ln_ad", remoteConfigAdNotify).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("ln_deal", remoteConfigDealNotify).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("remote_config_called", true).apply()
                    Logger.log()
                    "remote_config_hasPopAds = $remoteConfigHasPopAds"
                    Logger.log()
                    "remote_config_inAppUpdate = $remoteConfigInAppUpdate"
                    Logger.log()
                    Logger.log()
                    "remote_config_adNotify = $remoteConfigAdNotify"
                    Logger.log()
                    "remote_config_dealNotify = $remoteConfigDealNotify"
                    Logger.log()
                    Logger.log()
                } else {
                    // A failed fetch leaves every stored preference as it was.
                    Objects.toString(task.exception)
                    Logger.log()
                }
            }
            else -> {
                // The main-screen branch has no failure path, so a failed task changes nothing and
                // starts no update.
                val remoteConfig = target as FirebaseRemoteConfig
                val context = extra as MainActivity
                if (task.isSuccessful) {
                    val remoteConfigHasPopAds = remoteConfig.getString("HasPopAds")
                    val remoteConfigInAppUpdate = remoteConfig.getString("in_app_update")
                    val remoteConfigSocialLogin = remoteConfig.getBoolean("SkipLogin")
                    val remoteConfigHideFavTab =
                        remoteConfig.getBoolean("hide_favourite_tab")
                    val remoteConfigAdNotify = remoteConfig.getString("ln_ad")
                    val remoteConfigDealNotify = remoteConfig.getString("ln_deal")
                    // The same parsing rule as on the splash path applies here, so "TRUE" stores
                    // true.
                    val remoteConfigShowViewDeal =
                        java.lang.Boolean.parseBoolean(remoteConfig.getString("show_view_deal_in_results"))
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("ShowViewDeal", remoteConfigShowViewDeal).apply()

                    val remoteConfigShowOffers = remoteConfig.getBoolean("offers")
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("offers", remoteConfigShowOffers).apply()

                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("hide_fav_tab", remoteConfigHideFavTab).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putBoolean("SOCIAL_LOGIN", remoteConfigSocialLogin).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("HAS_POP_ADS", remoteConfigHasPopAds).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("in_app_update", remoteConfigInAppUpdate).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("ln_ad", remoteConfigAdNotify).apply()
                    (context.preferences as AppPreferencesImpl).sharedPreferences.edit().putString("ln_deal", remoteConfigDealNotify).apply()

                    Logger.log()
                    "remote_config_hasPopAds [MAIN_ACTIVITY]= $remoteConfigHasPopAds"
                    Logger.log()
                    "remote_config_inAppUpdate [MAIN_ACTIVITY]= $remoteConfigInAppUpdate"
                    Logger.log()
                    Logger.log()
                    "remote_config_adNotify [MAIN_ACTIVITY]= $remoteConfigAdNotify"
                    Logger.log()
                    "remote_config_dealNotify [MAIN_ACTIVITY]= $remoteConfigDealNotify"
                    Logger.log()
                    Logger.log()

                    // This comparison is exact and case-sensitive, unlike the parseBoolean call
                    // above. A remote value of "TRUE" is stored but starts no update, while "true"
                    // starts one only after all the preferences have been written.
                    if (remoteConfigInAppUpdate.equals("true")) {
                        context.startInAppUpdate()
                    }
                }
            }
        }
    }

}
