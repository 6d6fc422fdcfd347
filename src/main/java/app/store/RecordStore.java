/*
 * Keeps device records keyed by a timestamp and a device id, and offers lookup, an existence
 * check, delete, and a save that replaces any earlier record with the same key. Each method hands
 * its DAO call to submitOnce, which runs it on a new single-thread executor, then blocks on the
 * Future, so the calls look synchronous to the caller. Errors are printed and mapped to null,
 * false or a silent return.
 */
package app.store;

import android.content.Context;

import app.model.DeviceRecord;

import com.belrevo.android.libsupremaac.db.room.AppDatabase;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RecordStore {

    /**
     * Checked before every DAO call; if it is null, reads return null or false and writes do
     * nothing.
     */
    public AppDatabase database;

    public RecordStore(Context context) {
        database = AppDatabase.getInstance(context);

    }

    public HashMap<String, Object> loadInfo(int hs, String bt) {
        Callable<HashMap<String, Object>> submit = new Callable<HashMap<String, Object>>() {
            @Override
            public HashMap<String, Object> call() {

                if (database != null) {
                    return database.getTimestampDao().loadReport(hs, bt);
                }
                return null;
            }
        };
        Future<HashMap<String, Object>> future1 =
                submitOnce(submit);
        try {
            // A null result may mean either that there is no database or that the call failed; the
            // two cases are not told apart.
            return future1.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveInfo(int timestamp, String deviceId, HashMap info) {
        Callable<Void> submit = new Callable<Void>() {
            @Override
            public Void call() {
                if (database != null) {
                    // replace an existing record with the same key
                    if (hasInfo(timestamp, deviceId)) {
                        database.getTimestampDao().deleteByKey(timestamp, deviceId);
                    }
                    DeviceRecord deviceRecord = new DeviceRecord(timestamp, deviceId, info);
                    // After the delete-then-insert, saving twice with the same timestamp and
                    // deviceId leaves one record holding the latest info.
                    database.getTimestampDao().insertReport(deviceRecord);
                }
                return null;
            }
        };
        Future<Void> future1 =
                submitOnce(submit);
        try {
            future1.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void deleteInfo(DeviceRecord deviceRecord) {
        Callable<Void> submit = new Callable<Void>() {
            @Override
            public Void call() {
                if (database != null) {
                    // The record is matched by its timestamp and device id, the same key saveInfo
                    // deletes by, not by object identity.
                    database.getTimestampDao().deleteByKey((int) deviceRecord.getTimestamp(), deviceRecord.getDeviceId());
                }
                return null;
            }
        };
        Future<Void> future1 =
                submitOnce(submit);
        try {
            future1.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    public boolean hasInfo(int timestamp, String deviceId) {
        Callable<Boolean> submit = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return database != null ? database.getTimestampDao().hasReport(timestamp, deviceId) : false;
            }
        };
        Future<Boolean> future1 =
                submitOnce(submit);
        try {
            return future1.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        // A failed or interrupted query also reads as absent, so saveInfo would then insert
        // without deleting first.
        return false;
    }

    /**
     * Creates one executor per task and shuts it down right after submission; the queued task
     * still runs, and the thread exits once it finishes. Callers must call get on the returned
     * Future to wait for the result.
     */
    private static <T> Future<T> submitOnce(Callable<T> task) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(task);
        } finally {
            executor.shutdown();
        }
    }
}
