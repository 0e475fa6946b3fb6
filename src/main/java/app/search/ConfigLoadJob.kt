/*
 * Opens a search session through SessionFlow on the IO dispatcher, using the region's country code
 * or "us". ResultStateCollector in mode 0 then stores the returned cluster cookie and session id.
 */
package app.search

import app.repository.SessionFlow
import deeplink.DeeplinkEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class ConfigLoadJob(private val viewModel: SearchResultViewModel) {

    suspend fun run() {

        SessionFlow(
            viewModel.repository,
           viewModel.getRegion()?.countryCode ?: "us",
            DeeplinkEncoder(viewModel.preferences).encode("f")
        )
            .flowOn(Dispatchers.IO)
            .collect(ResultStateCollector(viewModel,0))
    }
}
