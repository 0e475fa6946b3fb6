/*
 * Suspending one-shot insert of a location item through the local database's location DAO.
 */
package app.repository

import com.velvelio.cheapflights.data.model.location.LocationItem

class SaveLocationAction(
    private val repository: FlightRepository,
    private val item: LocationItem,
) {
    suspend fun invoke() {
        repository.database.locationDao().insert(item)
    }
}
