/*
 * Keeps JSON-serialised maps encrypted in database records addressed by a string key and an
 * integer category, and tracks a current user key plus a few values held in PreferenceStore.
 * Writers turn one map or an array of maps into JSON through JsonUtils, encrypt it with KeyCrypto,
 * Base64-encode the result and insert or update a NamedValue; readers reverse those steps through
 * decryptEntry. Every database access runs in a Callable on a newly created single-thread executor
 * while the caller blocks on Future.get, so each public method returns only after its work is
 * done. Until init sets database, those tasks return null or false without touching storage.
 * Category 1 writes also record their key through setUserKey, which persists it as the last used
 * card.
 */
package app.storage;

import android.content.Context;
import android.util.Base64;

import app.model.NamedValue;
import app.model.StringPair;
import app.card2.FileLogger;
import app.card2.JsonUtils;
import app.card2.KeyCrypto;

import com.belrevo.android.libsupremaac.db.room.AppDatabase;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class EncryptedStore {
    /**
     * Lazily created by getInstance; init is not called there, so a fresh instance has no database
     * until init runs.
     */
    public static EncryptedStore _instance;
    /**
     * Held in memory and mirrored to PreferenceStore by setUserKey; ensureUserKey reloads it from
     * there when it is null or empty.
     */
    public String userKey;
    /**
     * Null until init runs; every task checks it first and returns null or false instead of
     * throwing.
     */
    public AppDatabase database;
    /**
     * Log tag passed to FileLogger when encryption or decryption fails.
     */
    public String tag = "j";

    /**
     * Synchronized so that two threads making the first call together still end up sharing one
     * instance.
     */
    public static synchronized EncryptedStore getInstance() {
        if (_instance == null) {
            _instance = new EncryptedStore();
        }
        return _instance;
    }

    // Checks on a background thread whether an entry with this key and category exists.
    public final Boolean hasEntry(String k, int c) {
        // Final copies let the anonymous Callable capture the arguments.
        final String key = k;
        final int category = c;
        Callable<Boolean> callable = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An uninitialised store reports the entry as absent rather than failing.
                if (database == null) {
                    return false;
                }
                NamedValue entry = database.getSiteDao().findRecord(key, category);
                return entry != null;
            }
        };

        // Each call builds its own executor; shutdown right after submit still lets the queued
        // task finish and then frees the thread. When called from inside another task, as the put
        // methods do, this starts a second thread that the outer task waits on.
        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<Boolean> future = service.submit(callable);
        service.shutdown();
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The label field holds the Base64 text of the ciphertext. Decoding runs outside the try, so
     * malformed Base64 throws IllegalArgumentException to the caller; only decryption errors are
     * logged and turned into null, which the read methods treat as no data.
     */
    public final String decryptEntry(NamedValue entry) {
        byte[] cipher = Base64.decode(entry.getLabel(), Base64.DEFAULT);
        try {
            return KeyCrypto.decryptToString(cipher);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logTimed(tag, "Failed to decrypted data: " + e.getMessage());
            return null;
        }
    }

    /**
     * Base64.DEFAULT breaks output into lines and adds a trailing newline; decryptEntry decodes
     * with the same flag, which accepts that format.
     */
    public final String encrypt(String p) {
        try {
            return Base64.encodeToString(KeyCrypto.encryptString(p), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logTimed(tag, "Failed to encrypt data: " + e.getMessage());
            return null;
        }
    }

    /**
     * A null JSON result skips encryption and yields null, and the put methods then write nothing.
     */
    public final String encryptMap(HashMap<String, Object> map) {
        String plain = JsonUtils.getInstance().toJson(map);
        return plain != null ? encrypt(plain) : null;
    }

    /**
     * Same as encryptMap but serialises the maps as a JSON array, the form readArray parses back.
     */
    public final String encryptMaps(HashMap<String, Object>[] maps) {
        String plain = JsonUtils.getInstance().toJsonArray(maps);
        return plain != null ? encrypt(plain) : null;
    }

    /**
     * Only clears the network disconnect time in PreferenceStore; no database records are removed.
     */
    public void clearAll() {
        PreferenceStore.getInstance().clearNetworkDisconnectTime();
    }

    /**
     * Stored in PreferenceStore, not the database, so it is available before init and read back by
     * getLimit.
     */
    public void setLimit(long limit) {
        PreferenceStore.getInstance().setNetworkDisconnectTime(limit);
    }

    /**
     * Database must be set before any other method can read or write records; ensureUserKey then
     * restores the last used card if no key is held yet.
     */
    public void init(Context c) {
        database = AppDatabase.getInstance(c);
        ensureUserKey();
    }

    /**
     * Deletes only the category 1 entry for this key; a missing entry leaves storage unchanged.
     */
    public void deleteKey(String k) {
        final String key = k;
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() {
                if (database == null) {
                    return null;
                }
                NamedValue entry = database.getSiteDao().findRecord(key, 1);
                if (entry != null) {
                    database.getSiteDao().deleteRecord(entry);
                }
                return null;
            }
        };

        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<Void> future = service.submit(callable);
        service.shutdown();
        try {
            future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one map as the category 0 entry for this key. Encryption happens on the worker
     * thread, and the write is an upsert: insert when hasEntry finds nothing, update otherwise.
     * The user key is not changed.
     */
    public void putMap(String k, HashMap<String, Object> m) {
        final String key = k;
        final HashMap<String, Object> map = m;
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() {
                if (database == null) {
                    return null;
                }
                String data = encryptMap(map);
                if (data != null) {
                    NamedValue entry = new NamedValue(key, data, 0);
                    // The existence check and the write are two separate DAO calls, each made from
                    // a different thread.
                    if (!hasEntry(key, 0)) {
                        database.getSiteDao().insertRecord(entry);
                    } else {
                        database.getSiteDao().updateRecord(entry);
                    }
                }
                return null;
            }
        };

        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<Void> future = service.submit(callable);
        service.shutdown();
        try {
            future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one map as a category 1 entry, saved in the same array form as putArray so readArray
     * can read either.
     */
    public void putSingle(HashMap<String, Object> m, String k) {
        final String key = k;
        final HashMap<String, Object> map = m;
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() {
                if (database == null) {
                    return null;
                }
                // A raw array is used because Java cannot create an array of a generic type.
                HashMap[] maps = new HashMap[1];
                maps[0] = map;
                String data = encryptMaps(maps);
                if (data != null) {
                    // The user key changes only after encryption succeeds, but before the write,
                    // so it is updated even if the insert or update then fails.
                    setUserKey(key);
                    NamedValue entry = new NamedValue(key, data, 1);
                    if (!hasEntry(key, 1)) {
                        database.getSiteDao().insertRecord(entry);
                    } else {
                        database.getSiteDao().updateRecord(entry);
                    }
                }
                return null;
            }
        };

        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<Void> future = service.submit(callable);
        service.shutdown();
        try {
            future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores an array of maps as the category 1 entry for this key and makes the key the current
     * user key, using the same upsert steps as putSingle.
     */
    public void putArray(HashMap<String, Object>[] m, String k) {
        final String key = k;
        final HashMap<String, Object>[] maps = m;
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() {
                if (database == null) {
                    return null;
                }
                String data = encryptMaps(maps);
                if (data != null) {
                    setUserKey(key);
                    NamedValue entry = new NamedValue(key, data, 1);
                    if (!hasEntry(key, 1)) {
                        database.getSiteDao().insertRecord(entry);
                    } else {
                        database.getSiteDao().updateRecord(entry);
                    }
                }
                return null;
            }
        };

        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<Void> future = service.submit(callable);
        service.shutdown();
        try {
            future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a StringPair by this id through the bug report DAO and, when one is found, passes
     * it to saveTemplate; nothing happens when none matches.
     */
    public void deleteRecord(String k) {
        final String id = k;
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() {
                if (database == null) {
                    return null;
                }
                StringPair sp = database.getBugReportDao().findTemplate(id);
                if (sp != null) {
                    database.getBugReportDao().saveTemplate(sp);
                }
                return null;
            }
        };

        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<Void> future = service.submit(callable);
        service.shutdown();
        try {
            future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same upsert as putMap, but for category 2, with a raw HashMap argument.
     */
    public void putEntry(HashMap m, String k) {
        final String key = k;
        final HashMap map = m;
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() {
                if (database == null) {
                    return null;
                }
                String data = encryptMap(map);
                if (data != null) {
                    NamedValue entry = new NamedValue(key, data, 2);
                    if (!hasEntry(key, 2)) {
                        database.getSiteDao().insertRecord(entry);
                    } else {
                        database.getSiteDao().updateRecord(entry);
                    }
                }
                return null;
            }
        };

        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<Void> future = service.submit(callable);
        service.shutdown();
        try {
            future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the names of all category 1 entries in the order listRecords gives them, or null
     * when uninitialised, when the DAO returns null or when the task fails; failures here are not
     * printed.
     */
    public String[] listNames() {
        Callable<String[]> callable = new Callable<String[]>() {
            @Override
            public String[] call() {
                if (database == null) {
                    return null;
                }
                NamedValue[] all = database.getSiteDao().listRecords(1);
                if (all != null) {
                    int l = all.length;
                    // One slot per record, so three category 1 records yield a three-element
                    // array.
                    String[] names = new String[l];
                    for (int i = 0; i < l; i++) {
                        names[i] = all[i].getName();
                    }
                    return names;
                } else {
                    return null;
                }
            }
        };
        try {
            ExecutorService service = Executors.newSingleThreadExecutor();
            Future<String[]> future = service.submit(callable);
            service.shutdown();
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            return null;
        }


    }

    /**
     * Decrypts only the first category 0 record that listRecords returns and ignores any others. A
     * null list would throw inside the task, surface as ExecutionException and end in null.
     */
    public HashMap readDefault() {
        Callable<HashMap> callable = new Callable<HashMap>() {
            @Override
            public HashMap call() {
                if (database == null) {
                    return null;
                }
                NamedValue[] settings = database.getSiteDao().listRecords(0);
                if (settings.length > 0) {
                    String clear = decryptEntry(settings[0]);
                    if (clear != null) {
                        return JsonUtils.getInstance().fromJson(clear);
                    }
                }
                return null;
            }
        };
        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<HashMap> future = service.submit(callable);
        service.shutdown();
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Deletes the category 3 entry for this key if present, the one readFlagged reads.
     */
    public void removeFlagged(String k) {
        final String key = k;
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() {
                if (database == null) {
                    return null;
                }
                NamedValue entry = database.getSiteDao().findRecord(key, 3);
                if (entry != null) {
                    database.getSiteDao().deleteRecord(entry);
                }
                return null;
            }
        };

        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<Void> future = service.submit(callable);
        service.shutdown();
        try {
            future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back the value last given to setLimit, as held by PreferenceStore.
     */
    public long getLimit() {
        return PreferenceStore.getInstance().getNetworkDisconnectTime();
    }

    /**
     * Deletes the category 2 entry for this key if present, the one putEntry writes.
     */
    public void removeAlt(String k) {
        final String key = k;
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() {
                if (database == null) {
                    return null;
                }
                NamedValue entry = database.getSiteDao().findRecord(key, 2);
                if (entry != null) {
                    database.getSiteDao().deleteRecord(entry);
                }
                return null;
            }
        };

        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<Void> future = service.submit(callable);
        service.shutdown();
        try {
            future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be null or empty before init or ensureUserKey has run.
     */
    public String getUserKey() {
        return this.userKey;
    }

    // Deletes the category 0 entry for this key only while more than one such entry exists.
    public void removeIfDuplicate(String k) {
        final String key = k;
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() {
                if (database == null) {
                    return null;
                }
                // With two category 0 entries, the one matching the key is deleted and one
                // remains; with a single entry nothing is deleted, even if it matches, so
                // readDefault still finds a record.
                NamedValue[] all = database.getSiteDao().listRecords(0);
                if (all.length > 1) {
                    NamedValue entry = database.getSiteDao().findRecord(key, 0);
                    if (entry != null) {
                        database.getSiteDao().deleteRecord(entry);
                    }
                }
                return null;
            }
        };

        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<Void> future = service.submit(callable);
        service.shutdown();
        try {
            future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when at least one category 1 entry exists; false when uninitialised or when the task
     * fails.
     */
    public boolean hasEntries() {
        Callable<Boolean> callable = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (database == null) {
                    return false;
                }
                NamedValue[] entries = database.getSiteDao().listRecords(1);
                return entries.length > 0;
            }
        };
        try {
            ExecutorService service = Executors.newSingleThreadExecutor();
            Future<Boolean> future = service.submit(callable);
            service.shutdown();
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            return false;
        }

    }

    /**
     * Reads the category 1 entry for this key and parses it as a JSON array of maps; null when it
     * is missing, cannot be decrypted or the task fails.
     */
    public HashMap[] readArray(String k) {
        final String key = k;
        Callable<HashMap[]> callable = new Callable<HashMap[]>() {
            @Override
            public HashMap[] call() {
                if (database == null) {
                    return null;
                }
                NamedValue entry = database.getSiteDao().findRecord(key, 1);
                if (entry != null) {
                    String clear = decryptEntry(entry);
                    if (clear != null) {
                        JsonUtils util = null;
                        // getInstance is static, so calling it through the null local resolves by
                        // type and does not throw.
                        return util.getInstance().fromJsonArray(clear);
                    }
                }
                return null;
            }
        };
        try {
            ExecutorService service = Executors.newSingleThreadExecutor();
            Future<HashMap[]> future = service.submit(callable);
            service.shutdown();
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            return null;
        }
    }

    /**
     * Reads the category 3 entry for this key and parses it as a single map; null when it is
     * missing, cannot be decrypted or the task fails.
     */
    public HashMap readFlagged(String k) {
        final String key = k;
        Callable<HashMap> callable = new Callable<HashMap>() {
            @Override
            public HashMap call() {
                if (database == null) {
                    return null;
                }
                NamedValue entry = database.getSiteDao().findRecord(key, 3);
                if (entry != null) {
                    String clear = decryptEntry(entry);
                    if (clear != null) {
                        JsonUtils util = null;
                        // getInstance is static, so the null local is never dereferenced.
                        return util.getInstance().fromJson(clear);
                    }
                }
                return null;
            }
        };

        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<HashMap> future = service.submit(callable);
        service.shutdown();
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A key already held in memory wins; the stored last used card is loaded only when the field
     * is null or empty.
     */
    public final void ensureUserKey() {
        if (this.userKey == null || this.userKey.isEmpty()) {
            this.userKey = PreferenceStore.getInstance().getLastUsedCard();
        }
    }

    /**
     * Reads the category 0 entry for this key, as written by putMap, and parses it as a single
     * map.
     */
    public HashMap readEntry(String k) {
        final String key = k;
        Callable<HashMap> callable = new Callable<HashMap>() {
            @Override
            public HashMap call() {
                if (database == null) {
                    return null;
                }
                NamedValue entry = database.getSiteDao().findRecord(key, 0);
                if (entry != null) {
                    String clear = decryptEntry(entry);
                    if (clear != null) {
                        JsonUtils util = null;
                        // getInstance is static, so calling it through the null local does not
                        // throw.
                        return util.getInstance().fromJson(clear);
                    }
                }
                return null;
            }
        };

        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<HashMap> future = service.submit(callable);
        service.shutdown();
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Writing to both memory and PreferenceStore lets ensureUserKey restore this key when a new
     * instance runs init.
     */
    public void setUserKey(String key) {
        this.userKey = key;
        PreferenceStore.getInstance().setLastUsedCard(key);
    }
}
