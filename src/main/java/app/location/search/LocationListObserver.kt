package app.location.search

class LocationListObserver(private val viewModel: SearchFormViewModel) {
    /**
     * Suspends for as long as the repository flow keeps emitting.
     */
    suspend fun observe() {
        viewModel.repository.flowWithLocation()
            .collect(androidx.lifecycle.i_2(viewModel, 4))
    }
}
