package region

import com.mixpanel.android.mpmetrics.MixpanelAPI
import androidx.lifecycle.MutableLiveData
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.view.base.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.resources.ResourcesProvider
import util.ViewUtils

class RegionViewModel(
    private val resourcesProvider: ResourcesProvider,
    private val mixpanelApi: MixpanelAPI,
) : BaseViewModel() {

    private val mutableRegions = MutableLiveData<Event<List<RegionModel>?>?>()
    val regions: MutableLiveData<Event<List<RegionModel>?>?> =
        mutableRegions
    private val mutableSearchResults =
        MutableLiveData<Event<RegionModel>?>()
    val searchResults: MutableLiveData<Event<RegionModel>?> =
        mutableSearchResults
    var countries: List<RegionModel> = emptyList()
    private val viewModelJob = Job()
    /**
     * Work launched here runs on the main thread unless it switches dispatcher. onCleared cancels
     * it through viewModelJob.
     */
    val viewModelScope: CoroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    init {
        viewModelScope.launch {
            val jsonFileString: String = ViewUtils.readAssetFile(resourcesProvider.context, "countries.json")
            val gson = Gson()
            val listCountryType = object : TypeToken<List<RegionModel>>() {}.type
            // countries stays empty until this completes, so any earlier filterRegions call
            // publishes an empty list.
            countries = gson.fromJson(jsonFileString, listCountryType)
            filterRegions("")
        }
    }

    fun trackRegionChange(newRegion: RegionModel, previousRegion: RegionModel?) {
        // Analytics errors are printed and swallowed so a region change never fails on tracking.
        try {
            val json = JSONObject()
            // Android's JSONObject drops the key when the value is null, so a missing previous
            // region leaves it out.
            json.put("Previous region", previousRegion?.countryName)
            json.put("New region", newRegion.countryName)
            mixpanelApi.track("Changed Region", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun filterRegions(text: String) {
        val searchResults = ArrayList<RegionModel>()
        for (region in countries) {
            // Regions with a null name never match any query. Both sides are lowercased, so
            // matching ignores case.
            region.countryName?.let { name ->
                if ((name.lowercase().contains(text.lowercase()))
                ) {
                    searchResults.add(region)
                }
            }
        }
        mutableRegions.value = Event(searchResults)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the asset load in init if it has not finished.
        viewModelJob.cancel()
    }
}
