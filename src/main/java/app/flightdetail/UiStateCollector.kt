/*
 * Turns each loading state from the deals flow into view model events. Success publishes the trip
 * details, while loading and failure update the providers progress flag and the error message. A
 * 401 triggers a trip refetch. A 445 or 429, or a known transient message, goes to onLoadFailed
 * with the route values given at construction, and any other failure publishes an error message.
 * The third constructor value is passed on as given, and loadDealsRoutine supplies the departure
 * date there.
 */
package app.flightdetail

import androidx.lifecycle.viewModelScope
import state.AdEvent
import state.AdEventError
import state.AdEventLoading
import state.AdEventSuccess
import app.event.Event
import com.velvelio.cheapflights.data.model.search_result.detail.TripDetails

import com.velvelio.cheapflights.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UiStateCollector(
    val viewModel: ResultsViewModel,
    val source: String,
    val destination: String,
) : FlowCollector<AdEvent> {

    override suspend fun emit(value: AdEvent) {
        when (value) {
            is AdEventSuccess -> {
                // On success, progress stops and an empty error event clears any earlier message.
                viewModel.loadingState.value = Event(value.data as TripDetails)
                viewModel.providersState.value = Event(false)
                viewModel.errorState.value = Event("")
            }
            is AdEventError -> {
                viewModel.providersState.value = Event(false)
                val code = value.code
                if (code == 401) {
                    viewModel.viewModelScope.launch {
                        viewModel.fetchTrips()
                    }
                } else if (code == 445 || code == 429) {
                    viewModel.onLoadFailed(source, destination, value)
                } else {
                    // Matching is exact and case-sensitive, so only these messages go to
                    // onLoadFailed like rate-limit codes; others are shown to the user.
                    val retryable = setOf("unknown", "unexpected end of stream", "timeout")
                    val reason = value.message
                    if (reason in retryable) {
                        viewModel.onLoadFailed(source, destination, value)
                    } else {
                        // When the error has no message, a generic string resource is used.
                        viewModel.errorState.value =
                            Event(reason ?: viewModel.resourcesProvider.stringOf(R.string.something_went_wrong))
                    }
                }
            }
            is AdEventLoading -> {
                // Loading turns progress on and clears any earlier error.
                viewModel.providersState.value = Event(true)
                viewModel.errorState.value = Event("")
            }
        }
    }

}
