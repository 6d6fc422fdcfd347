/*
 * Reads and writes log entries through the access DAO of a database singleton, and tags each new
 * entry with the owner id given at construction. Every public method follows one pattern: it wraps
 * the DAO work in a Callable, submits it to a new single-thread executor, shuts that executor
 * down, then blocks on the Future. The caller therefore waits for the result while the query
 * itself runs on another thread. Failures are printed and turned into 0, null or a silent return.
 */
package app.store;

import app.model.LogEntry;

import android.content.Context;

import com.belrevo.android.libsupremaac.db.room.IntelligentDatabase;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class LogStore {

    /**
     * Each task checks this for null before using it; when it is null, every method does nothing
     * and returns 0 or null instead of throwing.
     */
    public IntelligentDatabase database;
    /**
     * Stored once and written into each entry that insertLog creates; countLogs and loadLogs do
     * not filter by it.
     */
    public int ownerId;

    public LogStore(Context context, int ownerId) {
        this.ownerId = ownerId;
        database = IntelligentDatabase.getInstance(context);
    }

    public int countLogs() {
        Callable<Integer> submit = new Callable<Integer>() {
            @Override
            public Integer call() {
                // Counts every entry in the table, not only those created with this ownerId.
                return database != null ? database.getAccessDao().count() : 0;
            }
        };
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Integer> future1 = executor.submit(submit);
        // shutdown still lets the submitted task run to completion and then ends the worker
        // thread, so each call leaves no idle thread behind.
        executor.shutdown();
        try {
            // get blocks until the count is ready; a DAO exception arrives wrapped in
            // ExecutionException and, like an interrupt, falls through to return 0, so 0 can mean
            // either an empty table or a failed query.
            return future1.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Sets endTime on the entry with this id and writes it back.
     */
    public void closeLog(int index, long now) {
        Callable<Void> submit = new Callable<Void>() {
            @Override
            public Void call() {
                if (database != null) {
                    // Lookup and update both run on the worker thread; an unknown index leaves the
                    // table unchanged and nothing is reported to the caller.
                    LogEntry entry = database.getAccessDao().findById(index);
                    if (entry != null) {
                        entry.setEndTime(now);
                        database.getAccessDao().update(entry);
                    }
                }
                return null;
            }
        };
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Void> future1 = executor.submit(submit);
        executor.shutdown();
        try {
            // Waiting here means the updated endTime is already stored when closeLog returns.
            future1.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setLogData(int index, HashMap data) {
        Callable<Void> submit = new Callable<Void>() {
            @Override
            public Void call() {
                if (database != null) {
                    // Same lookup-then-update sequence as closeLog, so a missing id is ignored
                    // without any signal.
                    LogEntry entry = database.getAccessDao().findById(index);
                    if (entry != null) {
                        entry.setData(data);
                        database.getAccessDao().update(entry);
                    }
                }
                return null;
            }
        };
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Void> future1 = executor.submit(submit);
        executor.shutdown();
        try {
            future1.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }


    public void insertLog(int now, HashMap value, long ident) {
        Callable<Void> submit = new Callable<Void>() {
            @Override
            public Void call() {
                if (database != null) {
                    // The owner comes from the constructor, while now, value and ident pass
                    // through from the caller unchanged.
                    LogEntry access = new LogEntry(now, value, ident, 0, ownerId);
                    database.getAccessDao().insert(access);
                }
                return null;
            }
        };
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Void> future1 = executor.submit(submit);
        executor.shutdown();
        try {
            future1.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    public HashMap[] loadLogs() {
        Callable<HashMap[]> submit = new Callable<HashMap[]>() {
            @Override
            public HashMap[] call() {
                if (database != null) {
                    return database.getAccessDao().getAll();
                }
                return null;
            }
        };
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<HashMap[]> future1 = executor.submit(submit);
        executor.shutdown();
        try {
            // Returns the DAO array as is; null comes back both when there is no database and when
            // the call fails, so callers must check for null.
            return future1.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

}
