/*
 * Holds database helpers: a status-code lookup, removal of triggers named with the
 * room_fts_content_sync_ prefix, and a query pass-through to an adapter.
 */
package app.collection

import android.database.Cursor
import database.WritableDatabase
import enums.StringJoiner
import errors.IllegalBranchException
import room.AirlineLogoAdapter
import sqlquery.SupportSQLiteQuery

object DatabaseUtil {
    fun mapStatus(status: Int): Int {
        // Only ordinals 0, 1 and 2 are mapped; for example ordinal 0 returns 3, and any other
        // ordinal throws.
        return when (StringJoiner.ordinal(status)) {
            0 -> 3
            1 -> 1
            2 -> 2
            else -> throw IllegalBranchException(0)
        }
    }

    fun dropFtsSyncTriggers(db: WritableDatabase) {
        // Names are copied out first, and use closes the cursor before any DROP runs.
        val existingTriggers = arrayListOf<String>()
        db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
                existingTriggers.add(cursor.getString(0))
            }
        }

        // Drop the FTS content sync triggers
        existingTriggers.forEach { trigger ->
            if (trigger.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS $trigger")
            }
        }
    }

    fun query(db: AirlineLogoAdapter, sqLiteQuery: SupportSQLiteQuery): Cursor {
        return db.query(sqLiteQuery, null);
    }
}
