/*
 * Runs the repository's session flow for the given id, handing each value to NoOpCollector.
 */
package app.search

class CollectFlowJob(private val viewModel: SearchResultViewModel, private val sessionId: String) {
    suspend fun run() {
          viewModel.repository.collectSession(sessionId).collect(NoOpCollector)
        }
    }
