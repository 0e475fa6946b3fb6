/*
 * Suspending one-shot insert of a favorite through the local database's favorite DAO.
 */
package app.repository

import com.velvelio.cheapflights.data.model.favorite.Favorite

class SaveFavoriteAction(
    private val repository: FlightRepository,
    private val favorite: Favorite,
) {
    suspend fun invoke() {
        repository.database.favoriteDao().insert(favorite)
    }
}
