/*
 * Turns edits of the origin input into location searches for the arrival side. Text passes through
 * a state flow, a 500 ms debounce, an empty-text filter and a repeat filter. A search runs only
 * while side is "arrival", and its errors become events from toErrorEvent. Results go to
 * LocationResultCollector type 1 while the lifecycle is at least started.
 */
package app.location.search

import androidx.lifecycle.flowWithLifecycle
import com.velvelio.cheapflights.view.search_trip.location.FlightLocationActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.emptyFlow
import androidx.core.widget.doAfterTextChanged
import state.AdEvent

class ArrivalInputObserver(private val activity: FlightLocationActivity) {

    suspend fun observe() {
        // Without a binding the method returns at once and no input is watched.
        val destInput = activity.binding?.originInput ?: return
        // The initial empty value is dropped by the filter, so nothing is searched until the user
        // types.
        val origQuery = MutableStateFlow("")

        destInput.doAfterTextChanged { origQuery.value = it?.toString() ?: "" }

        origQuery
            .debounce(500L)

            .filter { it.isNotEmpty() }

            .distinctUntilChanged()

            .transformLatest { query ->

                if (activity.side != "arrival") {
                    activity.viewModel
                    // When arrival is not the active side, no search runs and nothing
                    // is shown.
                    emitAll(emptyFlow<AdEvent>())
                }

                else {
                    // transformLatest cancels a search still running when a newer query arrives,
                    // so typing "Lon" and then "Lond" leaves only the "Lond" results.
                    emitAll(activity.viewModel.searchLocations(query).catch { emit(activity.viewModel.repository.toErrorEvent(it)) })
                }
            }
            .flowWithLifecycle(activity.lifecycle)
            .collect(LocationResultCollector(activity, 1))
    }
}
