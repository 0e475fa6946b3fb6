/*
 * Room's open helper calls createAllTables when it creates the database, dropAllTables for a
 * destructive migration, and onOpen after each open. The schema version passed to Delegate is 1.
 */
package schema

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.velvelio.cheapflights.data.db.AppDataBase_Impl

/**
 * The schema of AppDataBase (version 1): the recent locations and the favourites.
 */
class AppDataBaseDelegate(private val database: AppDataBase_Impl) : RoomOpenHelper.Delegate(1) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // The AUTOINCREMENT key never reuses an id, which keeps LocationDao's newest-first order
        // correct. displayType is the only column that may be NULL.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `location_table` (`lId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`loctype` TEXT NOT NULL, `displayname` TEXT NOT NULL, `country` TEXT NOT NULL, `cc` TEXT NOT NULL, " +
                "`searchFormPrimary` TEXT NOT NULL, `searchFormSecondary` TEXT NOT NULL, `smartyDisplay` TEXT NOT NULL, " +
                "`timezone` TEXT NOT NULL, `utc` TEXT NOT NULL, `region` TEXT NOT NULL, `rc` TEXT NOT NULL, `rid` TEXT NOT NULL, " +
                "`cityname` TEXT NOT NULL, `cityonly` TEXT NOT NULL, `placeID` TEXT NOT NULL, `shortdisplayname` TEXT NOT NULL, " +
                "`ap` TEXT NOT NULL, `airportname` TEXT NOT NULL, `locationname` TEXT NOT NULL, `apicode` TEXT NOT NULL, " +
                "`sub` INTEGER NOT NULL, `displayType` TEXT)"
        )
        // tripId is the primary key, so there is one row per trip; FavoriteInsertionAdapter's OR
        // REPLACE and DaoStatement's delete both key on it.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `favorite_table` (`tripSet` TEXT NOT NULL, `tripId` TEXT NOT NULL, " +
                "`searchId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `airlineName` TEXT NOT NULL, `airlineLogo` TEXT NOT NULL, " +
                "`segSet` TEXT NOT NULL, `tripType` TEXT NOT NULL, PRIMARY KEY(`tripId`))"
        )
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Room compares this stored identity hash with its own at each open, so the hash must
        // change whenever the table SQL does.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22b4ebab738da2e24836e0aae657cbb8')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `location_table`")
        db.execSQL("DROP TABLE IF EXISTS `favorite_table`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    /**
     * Hands the opened database to AppDataBase_Impl.
     */
    override fun onOpen(db: SupportSQLiteDatabase) = database.opened(db)

}
