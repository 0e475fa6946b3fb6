/*
 * insert and delete run their CallableTask on Room's transaction executor. getAll returns a Flow
 * that reruns the job-2 query whenever favorite_table changes.
 */
package repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.velvelio.cheapflights.data.model.favorite.Favorite
import kotlinx.coroutines.flow.Flow

/**
 * The favourites table; the statements run as CallableTask jobs 0 (insert), 1 (delete) and 2 (all).
 */
class FavoriteDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = FavoriteInsertionAdapter(database)
    @JvmField val deleteAdapter = DaoStatement(database, 1)

    suspend fun insert(favorite: Favorite) {
        CoroutinesRoom.execute(database, true, CallableTask(this, favorite, 0))
    }

    suspend fun delete(tripId: String) {
        CoroutinesRoom.execute(database, true, CallableTask(this, tripId, 1))
    }

    /** Every favourite, again after each change of the table. */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): Flow<List<Favorite>> {
        // The query has no bound arguments, hence the count 0.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM favorite_table", 0)
        // The cast is unchecked, so the element type rests on what job 2 returns.
        return CoroutinesRoom.createFlow(database, false, arrayOf("favorite_table"), CallableTask(this, query, 2)) as Flow<List<Favorite>>
    }
}
