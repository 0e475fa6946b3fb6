/*
 * Serves as one observer function for the region screen, and mode picks how the incoming event is
 * read: a view click, a filtered region list, or a picked region. Each Event is read through
 * getContentIfNotHandled, so a redelivered event does nothing. For a picked region it loads
 * languages.json and keeps the languages the region supports. With more than one code it asks the
 * user through LanguageSelectListener. Otherwise it applies the single language directly, saves
 * the region and restarts from the splash screen.
 */
package region

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.contry.LanguageModel
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.view.SplashActivity
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.profile.region.RegionActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.event.Event
import logging.Logger as Logger2
import app.preferences.AppPreferences
import util.ViewUtils
import java.util.Locale

/**
 * The unchecked casts below only hold if each instance observes data of the kind its mode expects.
 */
class RegionActivityCallback(private val activity: RegionActivity, private val mode: Int) : (Any?) -> Unit? {

    override fun invoke(param: Any?): Unit? {
        // 0: view clicks, 1: filtered region list, otherwise: selected region
        when (mode) {
            0 -> {
                // Click events for any view other than the back button are consumed and ignored.
                if ((param as Event<View>).getContentIfNotHandled()?.id == R.id.back_btn) {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }

            // Content that was already handled comes back null, which leaves the adapter's list
            // unchanged.
            1 -> {
                (param as Event<List<RegionModel>>).getContentIfNotHandled()?.let { countryList ->
                    activity.adapter.submitList(countryList)
                }
            }

            else -> {
                (param as Event<RegionModel>).getContentIfNotHandled()?.let { data ->
                    val previousRegion =
                        (activity.preferences as AppPreferences).getRegion()
                    // A region with no supportedLanguages takes the single-language path and ends
                    // up with "en".
                    val languageCodes =
                        data.supportedLanguages ?: emptyList()
                    val languageJson = ViewUtils.readAssetFile(activity, "languages.json")
                    val languageType =
                        object : TypeToken<List<LanguageModel>>() {}.type
                    val languageList =
                        Gson().fromJson<List<LanguageModel>>(languageJson, languageType)
                    // flatMap keeps the region's code order rather than the file's order, and a
                    // code missing from languages.json adds nothing. For example, codes [fr, de]
                    // with only fr in the file give a one-item list.
                    val filteredLanguageList =
                        languageCodes.flatMap { languageCode ->
                            languageList.filter {
                                it.language_code == languageCode
                            }
                        }
                    // The branch counts codes, not matches, so two codes with only one match still
                    // open a dialog with a single name.
                    if (languageCodes.size > 1) {
                        val languageNames =
                            filteredLanguageList.map { it.language }.toTypedArray<CharSequence?>()

                        // If activity.dialog is null, no dialog appears and the region is neither
                        // saved nor tracked.
                        activity.dialog?.let { alertDialogHelper ->
                            alertDialogHelper.setTitle(
                                activity.getString(R.string.please_choose_a_language)
                            )
                            alertDialogHelper.setItems(
                                languageNames,
                                LanguageSelectListener(
                                    filteredLanguageList,
                                    data,
                                    activity,
                                    previousRegion
                                )
                            )
                            alertDialogHelper.create().show()
                        }
                    } else {
                        // If the region's only code has no entry in the asset file, the locale
                        // falls back to "en".
                        val languageCode = if (languageCodes.isNotEmpty() && filteredLanguageList.isNotEmpty()) {
                            filteredLanguageList[0].language_code ?: "en"
                        } else {
                            "en"
                        }
                        val configuration =
                            Configuration(activity.resources.configuration)
                        val locale = Locale(languageCode)
                        Locale.setDefault(locale)
                        configuration.setLocale(locale)
                        activity.createConfigurationContext(configuration)
                        filteredLanguageList.getOrNull(0)?.language_code
                        Logger2.log()
                        // Unlike the dialog path, supportedLanguages is saved as it came in.
                        data.adsAvailability = true
                        activity.viewModel.trackRegionChange(data, previousRegion)
                        (activity.preferences as AppPreferences).setRegion(data)

                        Intent(
                            activity,
                            SplashActivity::class.java
                        ).apply {
                            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            activity.startActivity(this)
                        }
                        activity.finishAffinity()
                        MainActivity.regionChangeState = 1
                    }
                }
            }
        }
        // Returns Unit whichever branch ran.
        return Unit
    }
}
