/*
 * Applies the quality filter choice that a dialog sends back as a list of QualityData. It stores
 * the list on the activity. It copies each entry's value into the matching QualityData object of
 * the given FilterData, so the filter model is changed in place. It then sets the quality flag,
 * re-runs applyFilters, marks the summary row and redraws it.
 */
package app.search

import com.velvelio.cheapflights.data.model.search_result.result.filterdata.FilterData
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.QualityData
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity

class QualityFilterHandler(
    private val activity: SearchResultActivity,
    private val filterModel: FilterData,
    private val adapter: SearchResultViewModel,
    private val position: Int
): (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
     operator override fun invoke(qualityData: Any?) {
        val data= qualityData as List<QualityData>
        activity.selectedQualityPos= data.toMutableList()
        data.let {
            // The map keys must equal the qualityType strings that the dialog sends; null model
            // fields stay as null entries.
            val dataMap= mapOf<String,QualityData?>(
                "redEye" to filterModel.redEye,
                "wifi" to filterModel.wifi,
                "codeShare" to filterModel.codeShare,
                "badItin" to filterModel.badItin,
                "hackFares" to filterModel.hackFares
            )
            data.forEach {
                    // An entry whose type is not a key, or whose model field is null, is skipped
                    // by the safe call.
                    dataMap[it.qualityType]?.value= it.value
            }

            SearchResultActivity.defaultFilterStatus.qualityStatus = true
            activity.applyFilters(activity.searchResult?.filterData)
            adapter.setFilterSelected(position,true)
            activity.summaryAdapter.notifyItemChanged(position)
        }
    }
}
