/*
 * Copies each value from repository.flowWithLocation() into viewModel.recentLocations while
 * collection runs.
 */
package app.location.search

class LocationListObserver(private val viewModel: SearchFormViewModel) {
    suspend fun observe() {
        viewModel.repository.flowWithLocation()
            .collect { viewModel.recentLocations.value = it }
    }
}
