/*
 * Only afterTextChanged acts, once per edit and with the field's whole text. The target's type
 * must match its kind, or the cast throws ClassCastException.
 */
package render

import android.text.Editable
import android.text.TextWatcher
import com.velvelio.cheapflights.view.profile.currency.CurrencyActivity
import com.velvelio.cheapflights.view.profile.region.RegionActivity
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Hands each text a search field holds after a change on, by kind: 0 into a query flow, 1 to the
 * currency list's filter, 2 to the region list's filter.
 */
class SearchTextWatcher(private val target: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    @Suppress("UNCHECKED_CAST")
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        // Every kind other than 0 and 1 goes to the region list.
        when (kind) {
            // A StateFlow ignores a value equal to its current one, so setting the same text again
            // emits nothing new.
            0 -> (target as MutableStateFlow<String>).value = text
            1 -> (target as CurrencyActivity).viewModel.filterCurrencies(text)
            else -> (target as RegionActivity).viewModel.filterRegions(text)
        }
    }
}
