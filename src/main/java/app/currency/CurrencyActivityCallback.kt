/*
 * Routes events from the currency screen to one of three handlers, chosen by the mode given at
 * construction. Mode 0 handles view clicks and only acts on backView. Mode 1 fills the activity's
 * adapter with a loaded currency list. Any other mode saves the chosen currency to the stored
 * region, logs the change to Mixpanel and closes the screen with result 102.
 */
package app.currency

import android.content.Intent
import android.view.View
import app.event.Event
import app.preferences.AppPreferences
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.currency.CurrencyModel
import com.velvelio.cheapflights.view.profile.currency.CurrencyActivity
import org.json.JSONObject

class CurrencyActivityCallback(
    private val activity: CurrencyActivity,
    private val mode: Int
) : (Any?) -> Any {
    override fun invoke(evt: Any?): Any {
        // The cast throws for anything that is not an Event, including null; each handler returns
        // Unit, so the callback's result carries no data.
        val event = evt as Event<*>
        return when (mode) {
            0 -> onViewClicked(event)
            1 -> onCurrenciesLoaded(event)
            else -> onCurrencySelected(event)
        }
    }

    private fun onViewClicked(evt: Event<*>) {
        (evt.getContentIfNotHandled() as View?)?.id?.let { id ->
            if (id == R.id.backView) {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun onCurrenciesLoaded(event: Event<*>) {
        // Each handler acts only when getContentIfNotHandled returns non-null content.
        val currencies = event.getContentIfNotHandled() as List<CurrencyModel>?
        currencies?.let {
            activity.adapter.submitList(it)
        }
    }

    private fun onCurrencySelected(event: Event<*>) {
        val currency = event.getContentIfNotHandled() as CurrencyModel?
        currency?.let {
            val region = (activity.preferences as AppPreferences).region
            // The old code is read before the next line overwrites it; with no stored region both
            // logged values fall back to USD and nothing is saved.
            val previousCurrency = region?.currencyCode ?: "USD"
            region?.currencyCode = it.abbreviation
            region?.let {
                (activity.preferences as AppPreferences).saveRegion(it)
            }
            val viewModel = activity.viewModel
            // Track currency change
            try {
                val properties = JSONObject().apply {
                    put("Previous Currency", previousCurrency)
                    put("New Currency", region?.currencyCode ?: "USD")
                }
                viewModel.mixpanelAPI.track("Changed Currency", properties)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            
            activity.setResult(102, Intent())
            activity.finish()
        }
    }

}
