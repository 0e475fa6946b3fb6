package repository;

import B0.SqlStatement;

import C3.BaseTask;

import android.database.Cursor;
import android.os.Binder;

import c3.UnsentReportsHandler;

import com.velvelio.cheapflights.data.model.favorite.Favorite;
import com.velvelio.cheapflights.data.model.location.DisplayTypeModelConverter;
import com.velvelio.cheapflights.data.model.location.LocationItem;
import com.google.android.gms.common.internal.N_2;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import Y5.SharedStatement;

import d5.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.loader.AsyncLoadTask;

import w0.AirlineLogoAdapter;
import w0.FlowSink;

import x1.IncludedToolbarBinding;

import x3.AppRequest;
import x3.ConsentSettings;
import x3.ConsentType;
import x3.MeasurementDatabase;
import x3.MeasurementService;
import x3.MeasurementServiceHolder;

import app.reflection2.ReflectionHelper;

import app.collection.DatabaseUtil;

/**
 * Runs one of several unrelated jobs chosen by taskId; the types of owner and input depend on the
 * id, and a mismatch throws ClassCastException in call.
 */
public final class CallableTask implements Callable {
    public final int taskId;
    public final Object owner;
    public Object input;

    public CallableTask(Object owner, Object input, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.input = input;
    }

    /**
     * Only for the loader job (id 8); input stays null.
     */
    public CallableTask(AsyncLoadTask owner) {
        this.taskId = 8;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.taskId) {
            case 0: {
                FavoriteDao dao = (FavoriteDao) this.owner;
                AirlineLogoAdapter roomDatabase = (AirlineLogoAdapter) dao.database;
                // The finally always ends the transaction, also when insert throws; it is marked
                // successful only after insert returns.
                roomDatabase.beginTransaction();
                try {
                    ((PriceViewHolder) dao.insertAdapter).insert((Favorite) this.input);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }


            case 1: {
                FavoriteDao dao = (FavoriteDao) this.owner;
                SharedStatement deleteStatement = (ProviderViewHolder) dao.deleteAdapter;
                AirlineLogoAdapter roomDatabase = (AirlineLogoAdapter) dao.database;
                SqlStatement acquire = deleteStatement.acquire();
                String str = (String) this.input;
                // A null input binds SQL NULL rather than a string.
                if (str == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str);
                }
                // The outer finally releases the statement even when the transaction fails.
                try {
                    roomDatabase.beginTransaction();
                    try {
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
                // The cursor is closed in the finally even when a column lookup throws because a
                // column is missing.
                final Cursor query = DatabaseUtil.query((AirlineLogoAdapter) ((FavoriteDao) this.owner).database, (FlowSink) this.input);
                try {
                    int columnIndexOrThrow = ReflectionHelper.getColumnIndexOrThrow(query, "tripSet");
                    int columnIndexOrThrow2 = ReflectionHelper.getColumnIndexOrThrow(query, "tripId");
                    int columnIndexOrThrow3 = ReflectionHelper.getColumnIndexOrThrow(query, "searchId");
                    int columnIndexOrThrow4 = ReflectionHelper.getColumnIndexOrThrow(query, "sessionId");
                    int columnIndexOrThrow5 = ReflectionHelper.getColumnIndexOrThrow(query, "airlineName");
                    int columnIndexOrThrow6 = ReflectionHelper.getColumnIndexOrThrow(query, "airlineLogo");
                    int columnIndexOrThrow7 = ReflectionHelper.getColumnIndexOrThrow(query, "segSet");
                    int columnIndexOrThrow8 = ReflectionHelper.getColumnIndexOrThrow(query, "tripType");
                    // Sized to the row count, so the list does not grow while rows are read.
                    arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Nullable text columns are read as null rather than passed to getString.
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        arrayList.add(new Favorite(string, string2, string3, string4, string5, string6, string7, query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8)));
                    }
                } finally {
                    query.close();
                }
                return arrayList;
            }
            case 3: {
                LocationDao dao = (LocationDao) this.owner;
                AirlineLogoAdapter roomDatabase = (AirlineLogoAdapter) dao.database;
                roomDatabase.beginTransaction();
                try {
                    ((FlightRoutesAdapter) dao.insertAdapter).insert((LocationItem) this.input);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }


            case 4: {
                final ArrayList arrayList;
                LocationDao dao = (LocationDao) this.owner;
                final Cursor query = DatabaseUtil.query((AirlineLogoAdapter) dao.database, (FlowSink) this.input);
                try {
                    int columnIndexOrThrow = ReflectionHelper.getColumnIndexOrThrow(query, "lId");
                    int columnIndexOrThrow2 = ReflectionHelper.getColumnIndexOrThrow(query, "loctype");
                    int columnIndexOrThrow3 = ReflectionHelper.getColumnIndexOrThrow(query, "displayname");
                    int columnIndexOrThrow4 = ReflectionHelper.getColumnIndexOrThrow(query, "country");
                    int columnIndexOrThrow5 = ReflectionHelper.getColumnIndexOrThrow(query, "cc");
                    int columnIndexOrThrow6 = ReflectionHelper.getColumnIndexOrThrow(query, "searchFormPrimary");
                    int columnIndexOrThrow7 = ReflectionHelper.getColumnIndexOrThrow(query, "searchFormSecondary");
                    int columnIndexOrThrow8 = ReflectionHelper.getColumnIndexOrThrow(query, "smartyDisplay");
                    int columnIndexOrThrow9 = ReflectionHelper.getColumnIndexOrThrow(query, "timezone");
                    int columnIndexOrThrow10 = ReflectionHelper.getColumnIndexOrThrow(query, "utc");
                    int columnIndexOrThrow11 = ReflectionHelper.getColumnIndexOrThrow(query, "region");
                    int columnIndexOrThrow12 = ReflectionHelper.getColumnIndexOrThrow(query, "rc");
                    int columnIndexOrThrow13 = ReflectionHelper.getColumnIndexOrThrow(query, "rid");
                    int columnIndexOrThrow14 = ReflectionHelper.getColumnIndexOrThrow(query, "cityname");
                    int columnIndexOrThrow15 = ReflectionHelper.getColumnIndexOrThrow(query, "cityonly");
                    int columnIndexOrThrow16 = ReflectionHelper.getColumnIndexOrThrow(query, "placeID");
                    int columnIndexOrThrow17 = ReflectionHelper.getColumnIndexOrThrow(query, "shortdisplayname");
                    int columnIndexOrThrow18 = ReflectionHelper.getColumnIndexOrThrow(query, "ap");
                    int columnIndexOrThrow19 = ReflectionHelper.getColumnIndexOrThrow(query, "airportname");
                    int columnIndexOrThrow20 = ReflectionHelper.getColumnIndexOrThrow(query, "locationname");
                    int columnIndexOrThrow21 = ReflectionHelper.getColumnIndexOrThrow(query, "apicode");
                    int columnIndexOrThrow22 = ReflectionHelper.getColumnIndexOrThrow(query, "sub");
                    int columnIndexOrThrow23 = ReflectionHelper.getColumnIndexOrThrow(query, "displayType");
                    arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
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
                        // The sub column is stored as an integer; any non-zero value means true.
                        boolean z = query.getInt(columnIndexOrThrow22) != 0;
                        // displayType is converted from text, with null passed through when the
                        // column is null.
                        arrayList.add(new LocationItem(i, string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, string15, string16, string17, string18, string19, string20, z, ((DisplayTypeModelConverter) dao.displayTypeConverter).fromJson(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23))));
                    }
                } finally {
                    query.close();
                }
                return arrayList;
            }
            case 5: {
                Boolean bool = (Boolean) this.input;
                boolean booleanValue = bool;
                UnsentReportsHandler worker = (UnsentReportsHandler) this.owner;
                // False deletes the cached report files and reports and returns a task already
                // completed with null; true grants data collection and sends the reports on the
                // controller's executor.
                if (!booleanValue) {
                    Logger.getLogger().v("Deleting cached crash reports...");
                    com.google.firebase.crashlytics.internal.common.j_2 controller = (com.google.firebase.crashlytics.internal.common.j_2) worker.controller;
                    com.google.firebase.crashlytics.internal.common.e_2 compositeOnSuccessListener2 = com.google.firebase.crashlytics.internal.common.j_2.s;
                    for (File file : controller.g.getCommonFiles(compositeOnSuccessListener2)) {
                        file.delete();
                    }
                    controller = (com.google.firebase.crashlytics.internal.common.j_2) worker.controller;
                    controller.l.removeAllReports();
                    controller.q.d(null);
                    return V0.HiltPreconditions.forResult(null);
                } else {
                    Logger.getLogger().d("Sending cached crash reports...");
                    // Always true in this branch.
                    boolean booleanValue2 = bool;
                    ((com.google.firebase.crashlytics.internal.common.j_2) worker.controller).b.grantDataCollectionPermission(booleanValue2);
                    Executor compositeOnSuccessListener = ((com.google.firebase.crashlytics.internal.common.j_2) worker.controller).e.getExecutor();
                    IncludedToolbarBinding compositeOnSuccessListener2 = new IncludedToolbarBinding(this, compositeOnSuccessListener, 23, false);
                    BaseTask task = (BaseTask) worker.task;
                    return task.onSuccessTask(compositeOnSuccessListener, compositeOnSuccessListener2);
                }
            }
            case 6: {
                com.google.firebase.crashlytics.internal.common.j_2.a((com.google.firebase.crashlytics.internal.common.j_2) this.owner, (String) this.input);
                return null;
            }
            case 7: {
                return ((CrashlyticsCore)this.owner).doBackgroundInitialization((SettingsProvider)this.input);
            }

            case 8: {
                AsyncLoadTask loaderTask = (AsyncLoadTask)this.owner;
                // Marked cancelled before waiting for the loaders.
                loaderTask.cancelled.set(true);
                try {
                    // Lowers this thread's priority, since higher values mean lower priority,
                    // before the wait.
                    android.os.Process.setThreadPriority(10);
                    loaderTask.awaitLoaders();
                    Binder.flushPendingCommands();
                } catch (Throwable e) {
                    // On failure, detached is set and deliverResult(null) still runs before the
                    // throwable is rethrown, so the result is delivered exactly once on both
                    // paths.
                    try {
                        loaderTask.detached.set(true);
                        throw e;
                    } finally {
                        loaderTask.deliverResult(null);
                    }
                }
                loaderTask.deliverResult(null);
                return null;
            }


            case 9: {
                MeasurementServiceHolder holder = (MeasurementServiceHolder) this.owner;
                // The service is made ready and its database checked before the query.
                holder.service.ensureReady();
                MeasurementDatabase database = holder.service.database;
                MeasurementService.checkInitialized(database);
                return database.queryForAppId((String) this.input);
            }
            // Handles every taskId other than 0 to 9.
            default: {
                AppRequest request = (AppRequest) this.input;
                String str3 = request.appId;
                N_2.h(str3);
                MeasurementService service = (MeasurementService) this.owner;
                ConsentSettings consentSettings = service.getConsentSettings(str3);
                ConsentType storage = ConsentType.ANALYTICS_STORAGE;
                // The app instance id is returned only when analytics storage is granted both in
                // the stored settings for the app and in the request's consent string; otherwise a
                // warning is logged and null returned.
                if (consentSettings.isGranted(storage) && ConsentSettings.fromString(request.consent).isGranted(storage)) {
                    return service.getAppInfo(request).getAppInstanceId();
                }
                service.getMonitor().warning.log("Analytics storage consent denied. Returning null app instance id");
                return null;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Runs only when the task is garbage-collected; the query jobs 2 and 4 release their
        // FlowSink input here, while every other id defers to Object.finalize.
        switch (taskId) {
            case 2:{
                FlowSink flowSink = (FlowSink) this.input;
                flowSink.release();
                break;
            }
            case 4:{
                FlowSink flowSink = (FlowSink) this.input;
                flowSink.release();
                break;
            }
            default:
                super.finalize();
                break;
        }
    }
}
