/*
 * Loads currency models once from the currency.json asset and publishes filtered lists of them as
 * events. The init coroutine parses the file with Gson into the currencies field. It then filters
 * with an empty string, which matches every entry with a non-null abbreviation, so observers of
 * filteredCurrencies first get the full list. Later filterCurrencies calls re-filter that same
 * cached list.
 */
package app.currency

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.resources.ResourcesProvider
import util.readAssetFile
import com.velvelio.cheapflights.data.model.currency.CurrencyModel
import com.velvelio.cheapflights.view.base.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CurrencyViewModel(
        private val resourcesProvider: ResourcesProvider,
        val mixpanelAPI: MixpanelAPI
) : BaseViewModel() {

    private val job: CompletableJob = Job()
    /**
     * Coroutines in this scope start on the main thread, and cancelling job in onCleared stops any
     * that are unfinished.
     */
    private val scope: CoroutineScope = CoroutineScope(job + Dispatchers.Main)

    // Currency List MutableLiveData Event
    val mutableCurrencyList: MutableLiveData<Event<CurrencyModel>> = MutableLiveData()
    val currencyList: LiveData<Event<CurrencyModel>> = mutableCurrencyList

    // Filtered Currencies MutableLiveData Event
    private val mutableFilteredCurrencies: MutableLiveData<Event<List<CurrencyModel>>> = MutableLiveData()
    val filteredCurrencies: LiveData<Event<List<CurrencyModel>>> = mutableFilteredCurrencies

    /**
     * This list stays empty until the init coroutine finishes, so filtering before then yields an
     * empty list.
     */
    private var currencies: List<CurrencyModel> = listOf()

    init {
        scope.launch {
            val json = resourcesProvider.context.readAssetFile("currency.json")
            val listOfMyClassObject = object : TypeToken<List<CurrencyModel>>() {}.type
            val gson = Gson()
            currencies = gson.fromJson(json, listOfMyClassObject)
            filterCurrencies("")
        }
    }

    fun filterCurrencies(string: String) {
        val filtered = ArrayList<CurrencyModel>()
        // This is a case-insensitive substring match on the abbreviation: "d" matches both USD and
        // AUD, and entries with a null abbreviation never match.
        currencies.forEach {
            if (it.abbreviation?.let { concAbbr ->
                        concAbbr.lowercase(Locale.ROOT)
                                .contains(string.lowercase(Locale.ROOT))
                    } == true) {
                filtered.add(it)
            }
        }
        // Setting value directly must happen on the main thread, which the init scope and UI
        // callers provide.
        mutableFilteredCurrencies.value = Event(filtered)
    }


    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

}
