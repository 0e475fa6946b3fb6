/*
 * Room compiles the SQL from createQuery and reuses the compiled statement across acquire() and
 * release(). For id 1, the trip id binds to parameter 1.
 */
package repository

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The DAOs' shared delete statements: 1 deletes one favourite by trip id, any other id clears the
 * recent locations.
 */
class DaoStatement(database: RoomDatabase, private val id: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = when (id) {
        1 -> "DELETE FROM favorite_table WHERE tripId = ?"
        else -> "DELETE FROM location_table"
    }
}
