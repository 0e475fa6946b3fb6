package app.location.search

import androidx.lifecycle.flowWithLifecycle
import com.velvelio.cheapflights.view.search_trip.location.FlightLocationActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import render.SearchTextWatcher

class DepartureInputObserver(private val activity: FlightLocationActivity) {

    /**
     * Returns at once if binding is null; otherwise suspends while results are collected with the
     * activity lifecycle.
     */
    suspend fun observe() {
        val origInput = activity.binding?.destinationInput ?: return
        val destQuery = MutableStateFlow("")

        origInput.addTextChangedListener(SearchTextWatcher(destQuery, 0))

        // Emits 500 ms after the last keystroke, so typing "lon" quickly gives one search for
        // "lon"; empty and repeated queries are dropped.
        destQuery
            .debounce(500L)

            .filter { it.isNotEmpty() }

            .distinctUntilChanged()

            .transformLatest { query ->

                if (activity.side != "departure") {
                    activity.viewModel
                    // When departure is not the active side, no search runs and the other flow is
                    // emitted instead.
                    emitAll(flow(RefreshCoroutine(2, null)).catch(FlightRoutesAdapter(3, null, 0)))
                }

                else {
                    // transformLatest cancels this search when a newer query arrives, so stale
                    // results are never collected.
                    emitAll(activity.viewModel.searchLocations(query).catch(ListBase(0, activity, null)))
                }
            }
            .flowWithLifecycle(activity.lifecycle)
            .collect(LocationResultCollector(activity, 0))
    }
}
