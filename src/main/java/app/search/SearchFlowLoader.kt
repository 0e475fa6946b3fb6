/*
 * Loads results for two codes and a passenger count by running SearchTripFlow on the IO
 * dispatcher. Currency and country come from the region, defaulting to USD and us.
 */
package app.search

import com.velvelio.cheapflights.data.model.search_trip_queries.SearchResultQueries
import app.repository.SearchTripFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

class SearchFlowLoader(
    private val oneCode: String, private val twoCode: String,
    private val passangers: Int, private val viewModel: SearchResultViewModel
) {
    suspend fun load() {
        val cur = viewModel.getRegion()?.currencyCode ?: "USD"
        val reg = viewModel.getRegion()?.countryCode ?: "us"
        val tripQuery =
            SearchResultQueries(oneCode,twoCode,passangers,true,true,true,true,true,
                true,true,cur, reg,true)
        // collectLatest cancels an unfinished handle call when a newer event arrives; each event
        // gets a fresh SearchResultHandler, with passangers passed as its page.
        SearchTripFlow(viewModel.repository, tripQuery).flowOn(Dispatchers.IO)
            .collectLatest { SearchResultHandler(viewModel,oneCode,passangers).handle(it) }
    }

}
