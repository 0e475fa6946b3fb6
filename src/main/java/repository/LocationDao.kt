/*
 * All four fields are lateinit, so any call made before they are set throws
 * UninitializedPropertyAccessException. Writes run on Room's transaction executor, and getAll
 * returns a Flow that reruns job 4 whenever location_table changes.
 */
package repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.velvelio.cheapflights.data.model.location.DisplayTypeModelConverter
import com.velvelio.cheapflights.data.model.location.LocationItem
import kotlinx.coroutines.flow.Flow

/**
 * The recent locations; AppDataBase_Impl sets the fields. Inserts and reads run as CallableTask
 * jobs 3 and 4.
 */
class LocationDao {
    lateinit var displayTypeConverter: DisplayTypeModelConverter
    lateinit var database: RoomDatabase
    lateinit var insertAdapter: LocationInsertionAdapter
    lateinit var statement: DaoStatement

    suspend fun insert(item: LocationItem) {
        CoroutinesRoom.execute(database, true, CallableTask(this, item, 3))
    }

    /** The recent locations, newest first, again after each change of the table. */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): Flow<List<LocationItem>> {
        // lId is AUTOINCREMENT, so a larger id means a later insert, and DESC puts the newest
        // first.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM location_table ORDER BY lId DESC", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("location_table"), CallableTask(this, query, 4)) as Flow<List<LocationItem>>
    }

    /** Clears the recent locations. */
    suspend fun deleteAll() {
        // Passing true only picks Room's transaction executor; the block opens the transaction
        // itself.
        CoroutinesRoom.execute(database, true) {
            val delete = statement.acquire()
            database.beginTransaction()
            try {
                delete.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                // endTransaction rolls back unless the transaction was marked successful, and
                // release lets the shared statement be reused, even when the delete throws.
                database.endTransaction()
                statement.release(delete)
            }
        }
    }
}
