/*
 * Persists the mobile-keys client's settings and answers device-capability queries for the
 * SecureStore interface. Values go to one of two stores: a plain private SharedPreferences file,
 * or an encrypted one that getPrivatePreferences opens lazily, caches in the preferences field and
 * replaces with the plain file if encryption setup fails. The constructor captures a base time,
 * migrates values out of two legacy preference stores while sInitialized is false, then calls
 * reset to set the process-wide ReflectionBridge flag that hasKey reports. Other queries read NFC,
 * BLE, HCE component state, Build fields, the SIM operator and package info, and several platform
 * calls go through reflection with failures rethrown unchecked.
 */
package app.reflect;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.assaabloy.mobilekeys.api.MobileKeysApi;
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper;
import com.assaabloy.mobilekeys.api.hce.HceService;
import com.assaabloy.mobilekeys.api.util.AndroidComponentUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.UUID;

import org.slf4j.Logger;

public class MobileKeysSettings implements SecureStore {
  //region Constants
  public static final String CONSTANT_1 = StringDecoder.decodePair("",(char)(0xe746d2d0 ^ LaggedRandom.nextInt()),(char)(0x7563c ^ SeedMixRandom.nextInt()));
  public static final String CONSTANT_2 = StringDecoder.decodeTriple("",(char)(0x7f185eb8 ^ XorShiftRandom.nextInt()),(char)(0x9c699703 ^ WordStateRandom.nextInt()),(char)(0x75639 ^ SeedMixRandom.nextInt()));
  public static final String CONSTANT_3 = StringDecoder.decodePair("",(char)(0xe746d28b ^ LaggedRandom.nextInt()),(char)(0x7f185ee1 ^ XorShiftRandom.nextInt()));
  public static final String CONSTANT_4 = StringDecoder.decodePair("",(char)(0x7f185ec6 ^ XorShiftRandom.nextInt()),(char)(0x7563b ^ SeedMixRandom.nextInt()));
  public static final String CONSTANT_5 = StringDecoder.decodePair("",(char)(0xe746d24f ^ LaggedRandom.nextInt()),(char)(0x7563f ^ SeedMixRandom.nextInt()));
  public static final String CONSTANT_6 = StringDecoder.decodeTriple("",(char)(0x7f185ecf ^ XorShiftRandom.nextInt()),(char)(0x7f185e8b ^ XorShiftRandom.nextInt()),(char)(0x7f185ee0 ^ XorShiftRandom.nextInt()));
  public static final String CONSTANT_7 = StringDecoder.decodeTriple("",(char)(0x7565d ^ SeedMixRandom.nextInt()),(char)(0xe746d2a0 ^ LaggedRandom.nextInt()),(char)(0x7f185ee3 ^ XorShiftRandom.nextInt()));
  public static final String CONSTANT_8 = StringDecoder.decodePair("",(char)(0x7f185ebd ^ XorShiftRandom.nextInt()),(char)(0x7f185eed ^ XorShiftRandom.nextInt()));
  public static final String CONSTANT_9 = StringDecoder.decodePair("",(char)(0xe746d295 ^ LaggedRandom.nextInt()),(char)(0x75637 ^ SeedMixRandom.nextInt()));
  public static final String CONSTANT_10 = StringDecoder.decodePair("",(char)(0x756a4 ^ SeedMixRandom.nextInt()),(char)(0x9c699733 ^ WordStateRandom.nextInt()));
  public static final String CONSTANT_11 = StringDecoder.decodeTriple("",(char)(0x7f185eaa ^ XorShiftRandom.nextInt()),(char)(0xe746d2e7 ^ LaggedRandom.nextInt()),(char)(0x7f185ee5 ^ XorShiftRandom.nextInt()));
  public static final String CONSTANT_12 = StringDecoder.decodePair("",(char)(0x7f185e0f ^ XorShiftRandom.nextInt()),(char)(0x7563f ^ SeedMixRandom.nextInt()));
  public static final String CONSTANT_13 = StringDecoder.decodeTriple("",(char)(0x7f185e5d ^ XorShiftRandom.nextInt()),(char)(0x75673 ^ SeedMixRandom.nextInt()),(char)(0x7f185ee0 ^ XorShiftRandom.nextInt()));
  private static final String CONSTANT_14 = StringDecoder.decodeTriple("",(char)(0x7f185e14 ^ XorShiftRandom.nextInt()),(char)(0x7f185e69 ^ XorShiftRandom.nextInt()),(char)(0x9c699731 ^ WordStateRandom.nextInt()));
  public static final String CONSTANT_15 = StringDecoder.decodePair("",(char)(0x7f185ed2 ^ XorShiftRandom.nextInt()),(char)(0x7f185ee3 ^ XorShiftRandom.nextInt()));
  private static final Logger LOG = LoggerHelper.loggerFor(MobileKeysSettings.class);
  /**
   * Static, so every instance in the process shares it; while it is false, each constructor runs
   * the legacy migration.
   */
  private static boolean sInitialized = false;
  private final Context context;
  /**
   * Base value captured by the constructor. getLastSyncTime subtracts it, so its results are
   * relative to when this instance was created.
   */
  private long timeOffset;
  /**
   * Cache for getPrivatePreferences. It is null until first use, then holds either the encrypted
   * store or, after a setup failure, the plain one.
   */
  private SharedPreferences preferences;

  /**
   * Order matters here: context must be assigned before migrateLegacyPreferences and reset,
   * because both read it. Any exception, checked or not, escapes through rethrow without wrapping,
   * so a failing reflective call aborts construction.
   */
  public MobileKeysSettings(Context context) {
    try {
      // base value from a static method resolved by reflection; getLastSyncTime() is relative to it
      Method method = Class.forName(StringDecoder.decodeTriple("",(char)(0x7f185eae ^ XorShiftRandom.nextInt()),(char)(0x75613 ^ SeedMixRandom.nextInt()),(char)(0x9c699737 ^ WordStateRandom.nextInt())))
          .getMethod(StringDecoder.decodePair("",(char)(0x7564d ^ SeedMixRandom.nextInt()),(char)(0x75637 ^ SeedMixRandom.nextInt())), null);
      Object result;
      try {
        result = method.invoke(null, null);
      } catch (InvocationTargetException e) {
        // Unwraps InvocationTargetException so callers see the exception the target method threw
        // rather than the reflection wrapper.
        throw e.getCause();
      }
      // Unboxing into the long field throws ClassCastException if the method returns something
      // other than a Long, and NullPointerException if it returns null.
      this.timeOffset = (Long) result;
      this.context = context;
      if (!sInitialized) {
        migrateLegacyPreferences();
      }
      reset();
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Builds an EncryptedSharedPreferences file backed by a MasterKey under the given alias, using
   * the AES-256-GCM key scheme. Preference names use deterministic AES-256-SIV, so a name always
   * encrypts to the same entry and lookups work; values use AES-256-GCM. Keystore problems surface
   * as GeneralSecurityException and file problems as IOException, and getPrivatePreferences
   * catches both.
   */
  public static SharedPreferences createEncryptedPreferences(Context context, String masterKeyAlias, String fileName) throws GeneralSecurityException, IOException {
    return EncryptedSharedPreferences.create(
        context,
        fileName,
        new MasterKey.Builder(context, masterKeyAlias)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    );
  }

  public static void deleteLegacyFile(Context context, String filename, Logger logger) {
    // The path sits in a fixed subdirectory under the parent of the app's files directory, and a
    // fixed suffix is appended to filename.
    File file = new File(context.getFilesDir().getParent() + File.separator + StringDecoder.decodeTriple("",(char)(0x7564d ^ SeedMixRandom.nextInt()),(char)(0x7f185ea9 ^ XorShiftRandom.nextInt()),(char)(0x7563f ^ SeedMixRandom.nextInt())), filename + StringDecoder.decodeTriple("",(char)(0xe746d2ca ^ LaggedRandom.nextInt()),(char)(0x9c6997d4 ^ WordStateRandom.nextInt()),(char)(0x75638 ^ SeedMixRandom.nextInt())));
    // Deletion is attempted only when the file exists. A failed delete is not thrown, so callers
    // continue either way.
    if (file.exists() && !file.delete()) {
      file.getAbsolutePath();
      logger.getClass();
    }
  }

  private SharedPreferences getPlainPreferences() {
    // Opened in MODE_PRIVATE. Android returns the same SharedPreferences instance for a given
    // name, so repeated calls share one in-memory copy.
    return context.getSharedPreferences(StringDecoder.decodePair("",(char)(0x9c6997de ^ WordStateRandom.nextInt()),(char)(0x7f185ee1 ^ XorShiftRandom.nextInt())), Context.MODE_PRIVATE);
  }

  /**
   * Runs two independent moves, each guarded by a contains check on a legacy store. Each copies
   * one value into the plain preferences, clears a legacy store and deletes its backing file. When
   * the guarding key is absent, that block is skipped entirely.
   */
  private void migrateLegacyPreferences() {
    SharedPreferences legacyCounters = context.getSharedPreferences(StringDecoder.decodeTriple("",(char)(0xe746d223 ^ LaggedRandom.nextInt()),(char)(0x9c6997d5 ^ WordStateRandom.nextInt()),(char)(0x7563a ^ SeedMixRandom.nextInt())), Context.MODE_PRIVATE);

    if (legacyCounters.contains(StringDecoder.decodePair("",(char)(0xe746d230 ^ LaggedRandom.nextInt()),(char)(0x7563c ^ SeedMixRandom.nextInt())))) {
      SharedPreferences.Editor editor = getPlainPreferences().edit();
      // An absent entry reads as false.
      boolean value = context.getSharedPreferences(StringDecoder.decodePair("",(char)(0x7561b ^ SeedMixRandom.nextInt()),(char)(0xe746d243 ^ LaggedRandom.nextInt())), Context.MODE_PRIVATE).getBoolean(StringDecoder.decodeTriple("",(char)(0xe746d241 ^ LaggedRandom.nextInt()),(char)(0xe746d263 ^ LaggedRandom.nextInt()),(char)(0x7563b ^ SeedMixRandom.nextInt())), false);
      // commit writes synchronously, so the copied value is on disk before the legacy store is
      // cleared on the next line.
      editor.putBoolean(StringDecoder.decodeTriple("",(char)(0x9c6997cb ^ WordStateRandom.nextInt()),(char)(0x9c6997c3 ^ WordStateRandom.nextInt()),(char)(0x7f185ee4 ^ XorShiftRandom.nextInt())), value).commit();
      context.getSharedPreferences(StringDecoder.decodeTriple("",(char)(0x7f185e46 ^ XorShiftRandom.nextInt()),(char)(0x7f185ec3 ^ XorShiftRandom.nextInt()),(char)(0x9c699737 ^ WordStateRandom.nextInt())), Context.MODE_PRIVATE).edit().clear().commit();
      deleteLegacyFile(context, StringDecoder.decodeTriple("",(char)(0x7f185e7d ^ XorShiftRandom.nextInt()),(char)(0xe746d275 ^ LaggedRandom.nextInt()),(char)(0x7f185ee2 ^ XorShiftRandom.nextInt())), LOG);
    }

    SharedPreferences legacyExpiry = context.getSharedPreferences(StringDecoder.decodePair("",(char)(0x75673 ^ SeedMixRandom.nextInt()),(char)(0x9c699732 ^ WordStateRandom.nextInt())), Context.MODE_PRIVATE);

    if (legacyExpiry.contains(StringDecoder.decodeTriple("",(char)(0xe746d258 ^ LaggedRandom.nextInt()),(char)(0x9c699790 ^ WordStateRandom.nextInt()),(char)(0x9c699734 ^ WordStateRandom.nextInt())))) {
      SharedPreferences.Editor editor = getPlainPreferences().edit();
      // A missing entry reads as -1, the same sentinel getLegacyExpiry returns when nothing is
      // stored.
      long expiry = context.getSharedPreferences(StringDecoder.decodePair("",(char)(0x756bc ^ SeedMixRandom.nextInt()),(char)(0xe746d248 ^ LaggedRandom.nextInt())), Context.MODE_PRIVATE).getLong(StringDecoder.decodePair("",(char)(0x9c699773 ^ WordStateRandom.nextInt()),(char)(0x9c699734 ^ WordStateRandom.nextInt())), -1L);
      editor.putLong(StringDecoder.decodePair("",(char)(0x7567c ^ SeedMixRandom.nextInt()),(char)(0xe746d249 ^ LaggedRandom.nextInt())), expiry).commit();
      context.getSharedPreferences(StringDecoder.decodeTriple("",(char)(0xe746d2f5 ^ LaggedRandom.nextInt()),(char)(0xe746d236 ^ LaggedRandom.nextInt()),(char)(0x7563d ^ SeedMixRandom.nextInt())), Context.MODE_PRIVATE).edit().clear().commit();
      deleteLegacyFile(context, StringDecoder.decodeTriple("",(char)(0x7f185e2f ^ XorShiftRandom.nextInt()),(char)(0xe746d2b3 ^ LaggedRandom.nextInt()),(char)(0x9c699734 ^ WordStateRandom.nextInt())), LOG);
    }
  }

  public static SharedPreferences getDefaultPreferences(Context context) {
    return context.getSharedPreferences(StringDecoder.decodeTriple("",(char)(0x9c6997db ^ WordStateRandom.nextInt()),(char)(0x7f185ea7 ^ XorShiftRandom.nextInt()),(char)(0x7f185ee5 ^ XorShiftRandom.nextInt())), Context.MODE_PRIVATE);
  }

  private String suffixKey(String key) {
    // Appends a fixed suffix to the caller's id. putTimestamp and getCounter both build their keys
    // through this method.
    return key + StringDecoder.decodePair("",(char)(0x75672 ^ SeedMixRandom.nextInt()),(char)(0x7563b ^ SeedMixRandom.nextInt()));
  }

  /**
   * Rethrows any Throwable without wrapping or declaring it: the cast to T is erased, so the
   * compiler accepts checked exceptions here. The RuntimeException return type lets callers write
   * throw rethrow(e), which the compiler treats as ending the method; this method itself never
   * returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
    throw (T) e;
  }

  /**
   * Invokes a reflectively resolved static no-argument method and subtracts timeOffset from its
   * Long result. For example, a result of 5000 with an offset of 1200 yields 3800. Both checked
   * and unchecked failures propagate unwrapped.
   */
  @Override
  public long getLastSyncTime() {
    try {
      Method method = Class.forName(StringDecoder.decodePair("",(char)(0x75643 ^ SeedMixRandom.nextInt()),(char)(0xe746d24a ^ LaggedRandom.nextInt())))
          .getMethod(StringDecoder.decodePair("",(char)(0xe746d290 ^ LaggedRandom.nextInt()),(char)(0xe746d248 ^ LaggedRandom.nextInt())), null);
      Object result;
      try {
        result = method.invoke(null, null);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      return (Long) result - timeOffset;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public boolean isOnline() {
    // True when the HceService component is enabled for this app, as reported by the library
    // helper.
    return AndroidComponentUtil.isComponentEnabled(context, HceService.class);
  }

  @Override
  public String getUserId() {
    // Returns a fixed string; nothing is read from storage.
    return StringDecoder.decodePair("",(char)(0xe746d220 ^ LaggedRandom.nextInt()),(char)(0xe746d243 ^ LaggedRandom.nextInt()));
  }

  @Override
  public void putTimestamp(String id, long time) {
    // Stored in the plain file under the suffixed id, and committed synchronously.
    getPlainPreferences().edit().putLong(suffixKey(id), time).commit();
  }

  @Override
  public String getSessionId() {
    // Returns null when no value has been stored.
    return getPlainPreferences().getString(StringDecoder.decodePair("",(char)(0xe746d221 ^ LaggedRandom.nextInt()),(char)(0x75638 ^ SeedMixRandom.nextInt())), null);
  }

  @Override
  public void clearSession() {
    // Goes through getPrivatePreferences, so it edits the encrypted store, or the plain one if
    // encryption setup failed.
    getPrivatePreferences().edit().remove(StringDecoder.decodePair("",(char)(0x75667 ^ SeedMixRandom.nextInt()),(char)(0x9c699734 ^ WordStateRandom.nextInt()))).commit();
  }

  public void unregisterListener(
      SharedPreferences.OnSharedPreferenceChangeListener mobileKeysAdapter
  ) {
    // Must receive the same listener instance that was passed to registerListener, otherwise
    // nothing is removed.
    getPlainPreferences().unregisterOnSharedPreferenceChangeListener(mobileKeysAdapter);
  }

  /**
   * Obtains a PackageManager by reflectively calling a no-argument method on the context, then
   * asks whether the device declares a given system feature.
   */
  @Override
  public boolean isRegistered() {
    try {
      Context context = this.context;
      Method method = Class.forName(StringDecoder.decodeTriple("",(char)(0x7f185e4e ^ XorShiftRandom.nextInt()),(char)(0x756c0 ^ SeedMixRandom.nextInt()),(char)(0x9c699731 ^ WordStateRandom.nextInt())))
          .getMethod(StringDecoder.decodePair("",(char)(0x7f185eed ^ XorShiftRandom.nextInt()),(char)(0x7563f ^ SeedMixRandom.nextInt())), null);
      Object result;
      try {
        result = method.invoke(context, null);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      return ((PackageManager) result).hasSystemFeature(StringDecoder.decodePair("",(char)(0x7f185e9e ^ XorShiftRandom.nextInt()),(char)(0x75638 ^ SeedMixRandom.nextInt())));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public boolean isActive() {
    NfcManager nfcManager = (NfcManager) context.getSystemService(StringDecoder.decodePair("",(char)(0x9c699768 ^ WordStateRandom.nextInt()),(char)(0x7563a ^ SeedMixRandom.nextInt())));
    // A null manager, a null adapter or a switched-off adapter all yield false, so devices without
    // NFC report false instead of throwing.
    if (nfcManager != null) {
      NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
      return nfcAdapter != null && nfcAdapter.isEnabled();
    }
    return false;
  }

  @Override
  public void removeEntry(String password) {
    // Writes the argument as a string value in the private store and commits synchronously.
    getPrivatePreferences().edit().putString(StringDecoder.decodeTriple("",(char)(0x7568c ^ SeedMixRandom.nextInt()),(char)(0x7f185e9d ^ XorShiftRandom.nextInt()),(char)(0x75638 ^ SeedMixRandom.nextInt())), password).commit();
  }

  @Override
  public String getRefreshToken() {
    return StringDecoder.decodePair("",(char)(0x75649 ^ SeedMixRandom.nextInt()),(char)(0xe746d24c ^ LaggedRandom.nextInt()));
  }

  @Override
  public boolean hasKey() {
    // Reads the process-wide flag that reset sets; no stored value is consulted.
    return ReflectionBridge.initialized;
  }

  @Override
  public void setDeviceName(String updated) {
    getPlainPreferences().edit().putString(StringDecoder.decodePair("",(char)(0xe746d26c ^ LaggedRandom.nextInt()),(char)(0x7563a ^ SeedMixRandom.nextInt())), updated).commit();
  }

  public SharedPreferences createPreferencesPrivate() throws GeneralSecurityException, IOException {
    // Opens the encrypted store with a fixed master-key alias and file name. It is called lazily
    // by getPrivatePreferences rather than in the constructor.
    return createEncryptedPreferences(
        context,
        StringDecoder.decodePair("",(char)(0x7f185e14 ^ XorShiftRandom.nextInt()),(char)(0x9c699731 ^ WordStateRandom.nextInt())),
        StringDecoder.decodeTriple("",(char)(0x75654 ^ SeedMixRandom.nextInt()),(char)(0x9c699780 ^ WordStateRandom.nextInt()),(char)(0xe746d24c ^ LaggedRandom.nextInt()))
    );
  }

  /**
   * Returns the versionName from the package info of a fixed package, using a reflectively fetched
   * PackageManager. If that package is not installed, the NameNotFoundException is caught and a
   * fixed fallback string is returned. Other failures propagate unwrapped through rethrow.
   */
  @Override
  public String getDeviceName() {
    try {
      String version;
      try {
        Context context = this.context;
        Method method = Class.forName(StringDecoder.decodeTriple("",(char)(0xe746d232 ^ LaggedRandom.nextInt()),(char)(0x7f185e40 ^ XorShiftRandom.nextInt()),(char)(0x7f185ee3 ^ XorShiftRandom.nextInt())))
            .getMethod(StringDecoder.decodeTriple("",(char)(0x7f185ef4 ^ XorShiftRandom.nextInt()),(char)(0x75660 ^ SeedMixRandom.nextInt()),(char)(0x9c699730 ^ WordStateRandom.nextInt())), null);
        Object result;
        try {
          result = method.invoke(context, null);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        version = ((PackageManager) result).getPackageInfo(StringDecoder.decodePair("",(char)(0x9c699705 ^ WordStateRandom.nextInt()),(char)(0xe746d24e ^ LaggedRandom.nextInt())), 0).versionName;
      } catch (PackageManager.NameNotFoundException exception) {
        version = StringDecoder.decodeTriple("",(char)(0x9c69976b ^ WordStateRandom.nextInt()),(char)(0x7f185e14 ^ XorShiftRandom.nextInt()),(char)(0x7563e ^ SeedMixRandom.nextInt()));
      }
      return version;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * A null argument removes the entry instead of storing null. Whichever editor is chosen is then
   * committed by the single trailing call.
   */
  @Override
  public void setUserName(String updated) {
    (updated == null
        ? getPrivatePreferences().edit().remove(StringDecoder.decodePair("",(char)(0x756e8 ^ SeedMixRandom.nextInt()),(char)(0xe746d243 ^ LaggedRandom.nextInt())))
        : getPrivatePreferences().edit().putString(StringDecoder.decodePair("",(char)(0xe746d248 ^ LaggedRandom.nextInt()),(char)(0xe746d24e ^ LaggedRandom.nextInt())), updated)).commit();
  }

  @Override
  public long getLegacyExpiry() {
    // Returns -1 when no value is stored, including when no legacy value was migrated.
    return getPlainPreferences().getLong(StringDecoder.decodeTriple("",(char)(0x9c6997b0 ^ WordStateRandom.nextInt()),(char)(0x756e3 ^ SeedMixRandom.nextInt()),(char)(0x9c699731 ^ WordStateRandom.nextInt())), -1L);
  }

  public void registerListener(
      SharedPreferences.OnSharedPreferenceChangeListener listener) {
    // Android holds these listeners only weakly, so callers must keep a strong reference or
    // callbacks stop after garbage collection. Only the plain file is observed, so writes made
    // through getPrivatePreferences trigger it only after a fallback to that file.
    getPlainPreferences().registerOnSharedPreferenceChangeListener(listener);
  }

  @Override
  public void setDebugEnabled(boolean value) {
    getPlainPreferences().edit().putBoolean(StringDecoder.decodePair("",(char)(0x7f185e23 ^ XorShiftRandom.nextInt()),(char)(0xe746d248 ^ LaggedRandom.nextInt())), value).commit();
  }

  @Override
  public String getAppVersion() {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decodePair("",(char)(0x7f185e41 ^ XorShiftRandom.nextInt()),(char)(0xe746d24a ^ LaggedRandom.nextInt())));
    // A missing TelephonyManager or an empty operator name selects the fixed fallback; otherwise
    // the operator name is returned.
    return telephonyManager != null && !telephonyManager.getSimOperatorName().isEmpty() ? telephonyManager.getSimOperatorName() : StringDecoder.decodePair("",(char)(0x7f185eed ^ XorShiftRandom.nextInt()),(char)(0x7f185ee6 ^ XorShiftRandom.nextInt()));
  }

  @Override
  public boolean isFirstRun() {
    // Returns false when the flag was never set.
    return getPlainPreferences().getBoolean(StringDecoder.decodePair("",(char)(0xe746d271 ^ LaggedRandom.nextInt()),(char)(0xe746d24a ^ LaggedRandom.nextInt())), false);
  }

  @Override
  public void setServerUrl(String value) {
    getPrivatePreferences().edit().putString(StringDecoder.decodePair("",(char)(0x7f185e9b ^ XorShiftRandom.nextInt()),(char)(0x9c699732 ^ WordStateRandom.nextInt())), value).commit();
  }

  /**
   * Opens the encrypted store once and caches it. On GeneralSecurityException or IOException it
   * reports an ENCRYPTED_STORAGE_ERROR to the event bus, when one is available, and caches the
   * plain file instead. Later calls on this instance therefore neither retry encryption nor report
   * again, and values written through this method then land in the plain file.
   */
  public SharedPreferences getPrivatePreferences() {
    if (preferences == null) {
      try {
        preferences = createPreferencesPrivate();
      } catch (GeneralSecurityException | IOException readException) {
        // getMobileKeysInternal casts the library's MobileKeys object to SessionSource2. A null
        // reporter simply skips the report.
        ErrorReporter reporter =  getMobileKeysInternal();
        LOG.getClass();
        if (reporter != null) {
          reporter.onError(new MigrationException2(readException, MigrationException2.ErrorCode.ENCRYPTED_STORAGE_ERROR));
        }
        preferences = getPlainPreferences();
      }
    }
    return preferences;
  }

  @Override
  public void setKeyAlias(String value) {
    // Committed synchronously into the private store.
    getPrivatePreferences().edit().putString(StringDecoder.decodeTriple("",(char)(0x7f185efa ^ XorShiftRandom.nextInt()),(char)(0x756b8 ^ SeedMixRandom.nextInt()),(char)(0x9c699736 ^ WordStateRandom.nextInt())), value).commit();
  }

  @Override
  public String getKeyAlias() {
    // Returns null when no value is stored.
    return getPrivatePreferences().getString(StringDecoder.decodeTriple("",(char)(0x7f185efa ^ XorShiftRandom.nextInt()),(char)(0x756b8 ^ SeedMixRandom.nextInt()),(char)(0x9c699736 ^ WordStateRandom.nextInt())), null);
  }

  @Override
  public String getPublicKey() {
    // Read directly from Build; no storage is involved.
    return Build.MANUFACTURER;
  }

  @Override
  public long getCounter(String id) {
    // Returns -1 when no value has been stored for this id.
    return getPlainPreferences().getLong(suffixKey(id), -1L);
  }

  @Override
  public boolean isLocked() {
    // Delegates to the library's BLE support check for this context.
    return BleSupportHelper.supportsBle(context);
  }

  public ErrorReporter getMobileKeysInternal() {
    // The cast throws ClassCastException if the library's MobileKeys instance is not a
    // SessionSource2.
    return ((SessionSource2) MobileKeysApi.getInstance().getMobileKeys()).getEventBus();
  }

  @Override
  public String getCertificate() {
    // Every call generates a fresh 36-character random UUID string, stores it (overwriting the
    // previous value) and returns it.
    String issuer = UUID.randomUUID().toString();
    getPrivatePreferences().edit().putString(StringDecoder.decodeTriple("",(char)(0xe746d2bc ^ LaggedRandom.nextInt()),(char)(0x7f185eef ^ XorShiftRandom.nextInt()),(char)(0x7563d ^ SeedMixRandom.nextInt())), issuer).commit();
    return issuer;
  }

  @Override
  public String getSalt() {
    // Builds a fixed prefix followed by the OS release string, for example the prefix plus "14" on
    // a device reporting release 14.
    return new StringBuilder(StringDecoder.decodePair("",(char)(0x9c6997a5 ^ WordStateRandom.nextInt()),(char)(0xe746d243 ^ LaggedRandom.nextInt()))).append(Build.VERSION.RELEASE).toString();
  }

  @Override
  public String getIssuer() {
    // Returns null when nothing is stored.
    return getPrivatePreferences().getString(StringDecoder.decodeTriple("",(char)(0x9c699762 ^ WordStateRandom.nextInt()),(char)(0xe746d2d0 ^ LaggedRandom.nextInt()),(char)(0x7563a ^ SeedMixRandom.nextInt())), null);
  }

  @Override
  public String getChallenge() {
    // Returns null when nothing is stored.
    return getPrivatePreferences().getString(StringDecoder.decodeTriple("",(char)(0x75606 ^ SeedMixRandom.nextInt()),(char)(0x9c69974a ^ WordStateRandom.nextInt()),(char)(0xe746d24a ^ LaggedRandom.nextInt())), null);
  }

  @Override
  public String getNonce() {
    // Read directly from Build.MODEL.
    return Build.MODEL;
  }

  @Override
  public String getSerialNumber() {
    // Returns null when nothing is stored.
    return getPrivatePreferences().getString(StringDecoder.decodeTriple("",(char)(0x756c9 ^ SeedMixRandom.nextInt()),(char)(0x9c699764 ^ WordStateRandom.nextInt()),(char)(0x9c699734 ^ WordStateRandom.nextInt())), null);
  }

  @Override
  public void reset() {
    if (!ReflectionBridge.initialized && ServiceSupport.isSupported(context)) {
      ReflectionBridge.markInitialized();
    }
  }
}
