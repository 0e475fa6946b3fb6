/*
 * Feeds AdEvent values into the view model's state, with the type argument choosing the behaviour.
 * Type 0 handles session responses: it copies a cluster value from set-cookie headers into
 * preferences and saves the session id. Any other type handles flight search events, posting the
 * SearchSession or null and a message under key 1.
 */
package app.search

import state.AdEvent
import state.AdEventSuccess
import state.AdEventError
import state.AdEventLoading
import app.event.Event
import logging.Logger

import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.session.SearchSession
import com.velvelio.cheapflights.data.model.session.Session
import kotlinx.coroutines.flow.FlowCollector
import network.HttpResult
import network.session

class ResultStateCollector(private val viewModel: SearchResultViewModel, private val type:Int): FlowCollector<AdEvent> {
    override suspend fun emit(value: AdEvent) {
        when(type){
            0->{
             // In mode 0 only success and loading are handled; an AdEventError reaches the empty
             // else and changes nothing.
             when (value) {
            is AdEventSuccess -> {
                val result = value.data as HttpResult<Session>
                // Header names match case-insensitively, and a null header list is treated as
                // empty.
                for (header in result.response.headers() ?: listOf()) {
                    if (header.first.equals("set-cookie", true)) {
                        if (header.second.contains("cluster")) {
                            for (cookie in header.second.split(";")) {
                                if (cookie.contains("cluster")) {
                                    // A header such as cluster=4; Path=/ is split on semicolons,
                                    // and only the segment containing cluster is stored, as 4; if
                                    // several segments match, the last one wins.
                                    val clusterValue = cookie.replace("cluster=", "")
                                    viewModel.preferences.setCluster(clusterValue)
                                }

                            }
                        }
                    }

                }
                (value.data as HttpResult<Session>).session?.let{
                    viewModel.preferences.putString("session_id", it.session)
                    // The session object is published through mutableError only after its id has
                    // been saved.
                    viewModel.mutableError.value = Event(it)
                }
            }
            is AdEventLoading -> {
                viewModel.mutableLoading.value = Event(true)
            }else ->{}
        }

        }
        else ->{
             when (value) {
            is AdEventSuccess -> {
                viewModel.mutableFlights.value = Event(value.data as SearchSession?)
                // Success and loading post an empty string under key 1, while errors post the
                // message text there.
                viewModel.mutableSites.value = Event(hashMapOf(1 to ""))
            }
            is AdEventError -> {
                viewModel.mutableFlights.value = Event(null)
                val error = value.message ?: viewModel.resourcesProvider.getString(R.string.did_not_find_any_dates)
                Logger.d("ALERRT", "224--error: $error")
                viewModel.mutableSites.value = Event(hashMapOf(1 to error))
            }
            is AdEventLoading -> {
                viewModel.mutableFlights.value = Event(null)
                viewModel.mutableSites.value = Event(hashMapOf(1 to ""))
            }
        }
        }
        }
    }
}
