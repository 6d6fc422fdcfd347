/*
 * Builds a SecureElementConnection backed by encrypted shared preferences. openPreferences creates
 * those preferences through MobileKeysSettings. createConnection passes them to a
 * SharedPrefsKeyStore and a DigestStore, then wraps these in SeosSecureElement2 and
 * SeosConnection2. If the preferences cannot be created, the failure is reported to an optional
 * ErrorReporter as MIGRATION_FAILED and rethrown as an ApiException with INTERNAL_ERROR. The
 * public static counters are shared across all instances.
 */
package app.reflect;

import android.content.Context;
import android.content.SharedPreferences;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.slf4j.Logger;

public class SecureElementConnectionFactory {

  private final Context context;
  public static int stateValue = 21;
  public static int stateStep = 1;
  public static int modulusSlot = 2;
  public static int thresholdSlot;
  private static final Logger log = LoggerHelper.loggerFor(SecureElementConnectionFactory.class);

  static {
    // With the initial values, 21 * (1 + 21) = 462, and 462 % 2 = 0, so this block leaves the
    // counters unchanged.
    if (stateValue * (stateStep + stateValue) % modulusSlot != 0) {
      stateValue = 82;
      stateStep = getSeedState();
    }
  }

  public SecureElementConnectionFactory(Context context) {
    this.context = context;
  }

  public SecureElementConnection createConnection(ErrorReporter errorReporter) {
    // The preferences are opened first, so if opening fails, the ApiException propagates and
    // nothing else is built.
    final SharedPreferences sharedPrefs = openPreferences(context, errorReporter);

    SharedPrefsKeyStore keyStore = new SharedPrefsKeyStore(context, sharedPrefs);

    // The key store and the digest store share the same preferences instance.
    final DigestStore digestStore = new DigestStore(sharedPrefs, errorReporter);
    SeosSecureElement2 secureElement = new SeosSecureElement2(keyStore);
    SecureElementConnection connection = new SeosConnection2(secureElement, digestStore);
    // With the initial values this compares 0 with thresholdSlot's default of 0, so the
    // reassignment is skipped.
    if (stateValue * (stateStep + stateValue) % modulusSlot != thresholdSlot) {
      stateValue = getSeedState();
      thresholdSlot = 95;
    }
    return connection ;
  }


  public SharedPreferences openPreferences(Context context, ErrorReporter errorReporter) throws ApiException {
    try {
      return MobileKeysSettings.createEncryptedPreferences(
          context,
          StringDecoder.decodeTriple("", (char) (SeedMixRandom.nextInt() ^ 0x7567f),
              (char) (WordStateRandom.nextInt() ^ 0x9c69974d), (char) (LaggedRandom.nextInt() ^ 0xe746d249)),
          StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e14),
              (char) (WordStateRandom.nextInt() ^ 0x9c699734))
      );
    } catch (GeneralSecurityException | IOException e) {
      // A null reporter is allowed. Reporting is skipped, but the ApiException is still thrown.
      if (errorReporter != null) {
        errorReporter.onError(
            new MigrationException2(e, MigrationException2.ErrorCode.MIGRATION_FAILED));
      }
      // The original GeneralSecurityException or IOException is kept as the cause.
      ApiException apiException = new ApiException(InternalErrorCode.INTERNAL_ERROR, e);
      if (stateValue * (stateStep + stateValue) % modulusSlot != 0) {
        stateValue = 35;
        thresholdSlot = 13;
      }
      throw apiException;
    }
  }

  public static int getSeedState() {
    return 73;
  }
}
