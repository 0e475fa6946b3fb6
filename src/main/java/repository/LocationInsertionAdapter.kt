/*
 * bind() fills the 23 placeholders in column order: lId first, then twenty text columns, then sub,
 * then displayType as the converter's output.
 */
package repository

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.velvelio.cheapflights.data.model.location.LocationItem

/**
 * Inserts a recent location; lId 0 gets the next id, displayType is stored through the DAO's
 * converter.
 */
class LocationInsertionAdapter(private val dao: LocationDao, database: RoomDatabase) : EntityInsertionAdapter<LocationItem>(database) {
    /**
     * nullif turns an lId of 0 into NULL, which the AUTOINCREMENT key replaces with the next id;
     * any other lId replaces that row. Example: lId 0 adds a new row, and lId 5 overwrites row 5.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `location_table` (`lId`,`loctype`,`displayname`,`country`,`cc`,`searchFormPrimary`," +
            "`searchFormSecondary`,`smartyDisplay`,`timezone`,`utc`,`region`,`rc`,`rid`,`cityname`,`cityonly`,`placeID`," +
            "`shortdisplayname`,`ap`,`airportname`,`locationname`,`apicode`,`sub`,`displayType`) " +
            "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: LocationItem) {
        statement.bindLong(1, entity.lId.toLong())
        // The index is i + 2 because parameter 1 holds lId, so loctype binds to 2 and apicode to
        // 21.
        listOf(entity.loctype, entity.displayname, entity.country, entity.cc, entity.searchFormPrimary,
            entity.searchFormSecondary, entity.smartyDisplay, entity.timezone, entity.utc, entity.region, entity.rc,
            entity.rid, entity.cityname, entity.cityonly, entity.placeID, entity.shortdisplayname, entity.ap,
            entity.airportname, entity.locationname, entity.apicode).forEachIndexed { i, value -> statement.bindString(i + 2, value) }
        // SQLite has no boolean type, so sub is stored as 1 or 0.
        statement.bindLong(22, if (entity.sub) 1 else 0)
        val displayType = dao.displayTypeConverter.toJson(entity.displayType)
        // displayType is the table's only nullable column, so a null from the converter binds as
        // NULL.
        if (displayType == null) statement.bindNull(23) else statement.bindString(23, displayType)
    }
}
