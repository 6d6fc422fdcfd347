package com.selbevia.origo.api.sds;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.Collections;
import java.util.Set;

/**
 * The SDK's private key-value store (settings, favourite readers, log keys), kept in the app's
 * private preferences. {@link #init} opens it once; the static members read and write it.
 */
public final class OrigoSecuredDataStorage {
    private static final String FILE_NAME = "origo_sds";
    private static volatile OrigoSecuredDataStorage instance;

    /** The SDK's Room store of secured data (api/sds/internal) that its read, write and remove steps use; set by whoever opens that store. */
    public static com.selbevia.origo.api.sds.internal.SdsEntityStore origoSdsDataRepository;

    private final SharedPreferences preferences;
    private final PreferenceChangeListener changeListener;

    private OrigoSecuredDataStorage(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        changeListener = new PreferenceChangeListener(this);
        preferences.registerOnSharedPreferenceChangeListener(changeListener);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new OrigoSecuredDataStorage(context);
        }
    }

    private static SharedPreferences prefs() {
        OrigoSecuredDataStorage storage = instance;
        if (storage == null) {
            throw new IllegalStateException("OrigoSecuredDataStorage is not initialized");
        }
        return storage.preferences;
    }

    /** Called for each changed key; nothing in the SDK subscribes to the changes yet. */
    void dispatchSecuredDataChanged(String key) {
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static long getLongOrDefault(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static Set<String> getStringSet(String key) {
        return prefs().getStringSet(key, Collections.<String>emptySet());
    }

    public static byte[] getBytes(String key) {
        String value = prefs().getString(key, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    public static void putBytes(String key, byte[] value) {
        putString(key, Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public static void removeData(String key) {
        prefs().edit().remove(key).apply();
    }

    public static void remove(String key) {
        removeData(key);
    }
}
