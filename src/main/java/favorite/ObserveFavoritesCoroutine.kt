/*
 * Passes each favorites emission from the repository to the view model as an Event.
 */
package favorite

import app.event.Event

suspend fun observeFavorites(viewModel: FavoriteViewModel) {
    viewModel.repository.getFavorites()
        .collect { favorites -> viewModel._favorites.value = Event(favorites) }
}
