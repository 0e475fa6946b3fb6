/*
 * Handles a tap in the language choice dialog. It stores the chosen code as the region's only
 * supported language, records and saves the region, applies the matching locale, and restarts the
 * app from the splash screen. RegionActivityCallback builds it with the same filtered list that
 * supplies the dialog's names, so the tapped index points at the matching language.
 */
package region

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import com.velvelio.cheapflights.data.model.contry.LanguageModel
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.view.SplashActivity
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.profile.region.RegionActivity
import logging.Logger as Logger2
import app.preferences.AppPreferences
import java.util.Locale
import java.util.Objects

class LanguageSelectListener(private val languageList: List<LanguageModel>, private val data: RegionModel, private val activity: RegionActivity, private val previousRegion: RegionModel?) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // Index i lines up with languageList only because the dialog items were mapped from this
        // list in the same order.
        val languageModel = languageList[i]
        Objects.toString(languageModel)
        Logger2.log()
        languageModel.language_code
        Logger2.log()
        // A null code falls back to "en" here and again for the locale below, so the saved region
        // and the locale stay in step.
        val languageCode = languageModel.language_code ?: "en"
        // The region now carries only the chosen language, whatever list it had before.
        data.supportedLanguages = mutableListOf(languageCode)
        data.adsAvailability = true
        activity.viewModel.trackRegionChange(data, previousRegion)
        (activity.preferences as AppPreferences).setRegion(data)

        data.toString()
        Logger2.log()
        languageModel.language_code
        Logger2.log()
        activity.apply {
            val locale =
                Locale(languageModel.language_code ?: "en")
            val config =
                Configuration(this.resources.configuration)
            // The context returned by createConfigurationContext is discarded, so the new default
            // locale is what lasts past this call.
            Locale.setDefault(locale)
            config.setLocale(locale)
            this.createConfigurationContext(config)
            di.cancel()
            Intent(
                this,
                SplashActivity::class.java
            ).apply {
                // NEW_TASK together with CLEAR_TASK drops the current task, so the app starts over
                // from the splash screen under the new region and locale.
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(this)
            }
            this.finishAffinity()
            MainActivity.regionChangeState = 1
        }
    }
}
