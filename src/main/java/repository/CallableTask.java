/*
 * Bundles the database work of two DAOs behind one Callable, with the id given to the constructor
 * choosing which branch call takes. The write branches wrap a single insert or delete in a
 * transaction and return Unit.INSTANCE. The read branches run the stored query, map every cursor
 * row to a model object and return the list. The only shared state is the DAO reached through
 * owner, with its database, adapters, delete statement and converter. Query inputs are released in
 * finalize rather than in call, so one task can be called more than once.
 */
package repository;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvelio.cheapflights.data.model.favorite.Favorite;
import com.velvelio.cheapflights.data.model.location.LocationItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one of the DAO jobs chosen by taskId (0-2 favourites, 3-4 locations); the types of owner and
 * input depend on the id, and a mismatch throws ClassCastException in call.
 */
public final class CallableTask implements Callable {
    /**
     * Chooses the branch in call: 0 inserts a Favorite, 1 deletes favourites by a string key, 2
     * reads favourites, 3 inserts a LocationItem and 4 reads locations; any other value throws
     * only when call runs.
     */
    public final int taskId;
    /**
     * The DAO whose database and adapters the branch uses: a FavoriteDao for ids 0 to 2 and a
     * LocationDao for 3 and 4.
     */
    public final Object owner;
    /**
     * Argument of the job: the entity to insert, the string bound in the delete, or the
     * RoomSQLiteQuery to run; it is not final, but nothing in this class reassigns it.
     */
    public Object input;

    public CallableTask(Object owner, Object input, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final Object call() {
        switch (this.taskId) {
            case 0: {
                FavoriteDao dao = (FavoriteDao) this.owner;
                RoomDatabase roomDatabase = dao.database;
                // The insert runs inside a transaction; if insert throws, setTransactionSuccessful
                // is skipped and endTransaction in finally rolls the work back instead of
                // committing it.
                roomDatabase.beginTransaction();
                try {
                    dao.insertAdapter.insert((Favorite) this.input);
                    roomDatabase.setTransactionSuccessful();
                    // Returning from inside try still runs the finally block, so endTransaction
                    // commits after setTransactionSuccessful has marked the transaction as
                    // successful.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }


            case 1: {
                FavoriteDao dao = (FavoriteDao) this.owner;
                SharedSQLiteStatement deleteStatement = dao.deleteAdapter;
                RoomDatabase roomDatabase = dao.database;
                // The statement comes from the shared statement and must go back through release
                // in the outer finally, even when the transaction or the update throws.
                SupportSQLiteStatement acquire = deleteStatement.acquire();
                String str = (String) this.input;
                // A null key is bound as SQL NULL with bindNull; a non-null key fills parameter 1
                // through bindString.
                if (str == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str);
                }
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // The count of affected rows returned here is discarded, and the caller
                        // gets only Unit.INSTANCE, so deleting zero rows looks the same as
                        // deleting many.
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    deleteStatement.release(acquire);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final ArrayList arrayList;
                // Runs the caller's query against the favourites DAO's database; the query object
                // is released in finalize rather than here, so a repeated call runs the same query
                // again.
                final Cursor query = DBUtil.query(((FavoriteDao) this.owner).database, (RoomSQLiteQuery) this.input, false, null);
                try {
                    // Column positions are resolved by name once, before the loop; a missing
                    // column throws IllegalArgumentException before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "tripSet");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "tripId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "searchId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "sessionId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "airlineName");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "airlineLogo");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "segSet");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "tripType");
                    // The capacity is the row count, so the list never has to grow; an empty
                    // result gives an empty list, never null.
                    arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Each text column turns SQL NULL into a Java null instead of calling
                        // getString on it; for example, a row whose airlineLogo is NULL yields a
                        // Favorite whose sixth argument is null.
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        // The constructor arguments follow the column order resolved above, with
                        // tripType, read inline, as the eighth.
                        arrayList.add(new Favorite(string, string2, string3, string4, string5, string6, string7, query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8)));
                    }
                } finally {
                    // The cursor is closed in finally, so a failed read still frees it, and the
                    // partly filled list is then never returned.
                    query.close();
                }
                return arrayList;
            }
            case 3: {
                LocationDao dao = (LocationDao) this.owner;
                RoomDatabase roomDatabase = dao.database;
                roomDatabase.beginTransaction();
                try {
                    // Same transaction pattern as case 0: the insert commits only when it returns
                    // normally.
                    dao.insertAdapter.insert((LocationItem) this.input);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }


            case 4: {
                final ArrayList arrayList;
                LocationDao dao = (LocationDao) this.owner;
                // Same shape as case 2, and the query input likewise stays unreleased until
                // finalize.
                final Cursor query = DBUtil.query(dao.database, (RoomSQLiteQuery) this.input, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "lId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "loctype");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "displayname");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "country");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "cc");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "searchFormPrimary");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "searchFormSecondary");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "smartyDisplay");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "timezone");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "utc");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "region");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "rc");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "rid");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "cityname");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "cityonly");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "placeID");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "shortdisplayname");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "ap");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "airportname");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "locationname");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "apicode");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "sub");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "displayType");
                    arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // lId is the only column read as an int, and it becomes the first
                        // constructor argument.
                        int i = query.getInt(columnIndexOrThrow);
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string4 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string5 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string6 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string7 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String string8 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        String string9 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                        String string10 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                        String string11 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                        String string12 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                        String string13 = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                        String string14 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                        String string15 = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                        String string16 = query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17);
                        String string17 = query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18);
                        String string18 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                        String string19 = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                        String string20 = query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21);
                        // sub is stored as an integer and becomes a boolean: 0 gives false, while
                        // 1 or any other non-zero value gives true.
                        boolean z = query.getInt(columnIndexOrThrow22) != 0;
                        // displayType is the only value passed through the DAO's converter;
                        // fromJson receives null when the column is NULL, so the converter decides
                        // how a missing value is handled.
                        arrayList.add(new LocationItem(i, string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, string15, string16, string17, string18, string19, string20, z, dao.displayTypeConverter.fromJson(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23))));
                    }
                } finally {
                    query.close();
                }
                return arrayList;
            }
            default:
                // An unsupported id such as 5 is only detected here, when call runs, not at
                // construction.
                throw new IllegalArgumentException("Unknown task " + this.taskId);
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Runs only when the task is garbage-collected; the query jobs 2 and 4 release their
        // query input here, while every other id defers to Object.finalize.
        switch (taskId) {
            case 2:{
                // The cast assumes ids 2 and 4 were built with a RoomSQLiteQuery input; this is
                // the only place that query is released.
                RoomSQLiteQuery flowSink = (RoomSQLiteQuery) this.input;
                flowSink.release();
                break;
            }
            case 4:{
                RoomSQLiteQuery flowSink = (RoomSQLiteQuery) this.input;
                flowSink.release();
                break;
            }
            default:
                super.finalize();
                break;
        }
    }
}
