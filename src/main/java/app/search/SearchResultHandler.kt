/*
 * Applies one AdEvent from the date search to the view model. Success publishes the SearchResult
 * with its sort data, ends loading and clears the key-2 message. Loading clears the dates and sets
 * loading true. An error clears the dates and either schedules a retry or posts a message under
 * key 2.
 */
package app.search

import state.AdEvent
import state.AdEventSuccess
import state.AdEventError
import state.AdEventLoading
import app.event.Event
import logging.Logger

import androidx.lifecycle.viewModelScope
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.SearchResult
import kotlinx.coroutines.launch

class SearchResultHandler(private val viewModel: SearchResultViewModel, private val query: String, private val page: Int) {
    suspend fun handle(result: AdEvent) {
        when (result) {
            is AdEventSuccess -> {
                Logger.d("ALERRT", "")
                val r = result.data
                viewModel.mutableDates.value = Event(r as SearchResult?)
                viewModel.mutableLoading.value = Event(false)
                viewModel.mutableSites.value = Event(hashMapOf(2 to ""))
                viewModel.mutableCities.value = Event((r as SearchResult?)?.sortMap?.price)
                viewModel.priceState.value = (r as SearchResult?)?.sortMap?.price
                viewModel.sortOrder.value = (r as SearchResult?)?.sortMap
                viewModel.sortState.value = (r as SearchResult?)?.tripset
            }
            is AdEventError -> {
                Logger.d("ALERRT", "")
                viewModel.mutableLoading.value = Event(false)
                viewModel.mutableDates.value = Event(null)
                // Codes 445 and 429 get a retry instead of a message; once retries run out, these
                // errors leave mutableSites unchanged.
                if(result.code==445|| result.code==429){
                // The counter lives on the view model; with maxRetries=3 and retryCount=2, one
                // more retry starts and the count becomes 3, after which these codes get no retry.
                if(viewModel.retryCount < viewModel.maxRetries){
                    viewModel.retryCount++
                    viewModel.viewModelScope.launch {
                        // The launch uses viewModelScope, so handle returns without waiting, and
                        // cancelling this collector does not cancel the retry.
                        DelayedPageCoroutine(viewModel, query, page)
                    }
                }
                }else {
                    // Any other error code posts its message, or the did_not_find_any_dates text
                    // when the message is null.
                    viewModel.mutableSites.value =
                        Event(hashMapOf(2 to (result.message ?: viewModel.resourcesProvider.getString(R.string.did_not_find_any_dates))))
                }
            }
            is AdEventLoading -> {
                viewModel.mutableDates.value = Event(null)
                viewModel.mutableLoading.value = Event(true)
                viewModel.mutableSites.value = Event(hashMapOf(2 to ""))
            }
        }
    }
}
