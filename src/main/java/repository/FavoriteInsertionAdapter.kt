/*
 * Room binds each favourite to the eight placeholders. tripId is the table's primary key, so OR
 * REPLACE overwrites any row with the same trip id.
 */
package repository

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.velvelio.cheapflights.data.model.favorite.Favorite

/**
 * Inserts a favourite, replacing the one with the same trip id.
 */
class FavoriteInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<Favorite>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `favorite_table` (`tripSet`,`tripId`,`searchId`,`sessionId`,`airlineName`,`airlineLogo`,`segSet`,`tripType`) VALUES (?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Favorite) {
        // Values bind in the column list's order, starting at parameter 1 because SQLite counts
        // from 1: tripSet goes to 1, tripId to 2, and so on.
        listOf(entity.tripSet, entity.tripId, entity.searchId, entity.sessionId, entity.airlineName,
            entity.airlineLogo, entity.segSet, entity.tripType).forEachIndexed { i, value -> statement.bindString(i + 1, value) }
    }
}
