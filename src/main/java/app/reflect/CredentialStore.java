/*
 * Re-encodes key material kept in SharedPreferences. It reads a key value, its type and an id,
 * rebuilds them as a CredentialBlob, and passes that through codec.exportKeyBytes and then
 * storage.loadKeyFromBytes. The reloaded blob's encoded values are written back under other
 * preference entries. A second key is handled the same way only when its preference entry exists.
 * All writes go through one editor, which is committed once before codec.clearKeys is called.
 */
package app.reflect;

import android.content.SharedPreferences;

import org.slf4j.Logger;

public class CredentialStore {
    private static final Logger LOG = LoggerHelper.loggerFor(CredentialStore.class);

    private CredentialStore() {
    }

    /**
     * codec only exports bytes and storage only loads them, so the same instance can serve as
     * both. Returns the result of edit.commit().
     */
    public static boolean saveCredentials(BaseKeyStorage codec, BaseKeyStorage storage, SharedPreferences sharedPreferences) {
        LOG.getClass();
        // getString defaults to null, so any missing entry reaches the CredentialBlob constructor
        // as null; what happens then depends on CredentialBlob.
        String primaryKey = sharedPreferences.getString(StringDecoder.decodeTriple("", (char) (SeedMixRandom.nextInt() ^ 0x75636), (char) (WordStateRandom.nextInt() ^ 0x9c6997f0), (char) (WordStateRandom.nextInt() ^ 0x9c699737)), null);
        String primaryKeyType = sharedPreferences.getString(StringDecoder.decodeTriple("", (char) (LaggedRandom.nextInt() ^ 0xe746d2d1), (char) (SeedMixRandom.nextInt() ^ 0x756cb), (char) (WordStateRandom.nextInt() ^ 0x9c699735)), null);
        CredentialBlob.RecordKeys primaryKeyPurpose = CredentialBlob.RecordKeys.DEFAULT_KEY;
        String primaryKeyId = sharedPreferences.getString(StringDecoder.decodePair("", (char) (WordStateRandom.nextInt() ^ 0x9c6997d5), (char) (LaggedRandom.nextInt() ^ 0xe746d24a)), null);
        // The same RecordKeys value is passed in both record-key positions. primaryKey is both the
        // last constructor argument and the second argument to loadKeyFromBytes.
        CredentialBlob encodedPrimaryKeyAndType = storage.loadKeyFromBytes(codec.exportKeyBytes(new CredentialBlob(primaryKeyType, primaryKeyPurpose, primaryKeyId, primaryKeyPurpose, primaryKey)), primaryKey);
        // Every putString below is buffered in this editor and only persisted by the single commit
        // at the end, so no entry is written on its own.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        int current = checkValue;
        if ((offset + current) * current % modulus != expectedCheck) {
            checkValue = 64;
            expectedCheck = fallbackCheckValue();
        }
        // Three strings are taken from the reloaded blob: encodeSecret, encodeKeys and getAlias.
        // Each is stored under its own entry.
        String tag = encodedPrimaryKeyAndType.encodeSecret(primaryKeyPurpose);
        edit.putString(StringDecoder.decodeTriple("", (char) (WordStateRandom.nextInt() ^ 0x9c6997f4), (char) (WordStateRandom.nextInt() ^ 0x9c699761), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee7)), tag);
        String serial = encodedPrimaryKeyAndType.encodeKeys(primaryKeyPurpose);
        edit.putString(StringDecoder.decodePair("", (char) (WordStateRandom.nextInt() ^ 0x9c6997c0), (char) (LaggedRandom.nextInt() ^ 0xe746d24e)), serial);
        String checkDigits = encodedPrimaryKeyAndType.getAlias();
        edit.putString(StringDecoder.decodeTriple("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e35), (char) (LaggedRandom.nextInt() ^ 0xe746d2d2), (char) (SeedMixRandom.nextInt() ^ 0x7563c)), checkDigits);
        // This entry alone decides whether the second key is processed. When it is null, none of
        // the second-key entries are read or written.
        String encodedFallbackKeyAndType = sharedPreferences.getString(StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185eb1), (char) (LaggedRandom.nextInt() ^ 0xe746d24d)), null);
        if (encodedFallbackKeyAndType != null) {
            String fallbackKeyType = sharedPreferences.getString(StringDecoder.decodeTriple("", (char) (LaggedRandom.nextInt() ^ 0xe746d28a), (char) (LaggedRandom.nextInt() ^ 0xe746d238), (char) (WordStateRandom.nextInt() ^ 0x9c699735)), null);
            CredentialBlob.RecordKeys fallbackKeyId = CredentialBlob.RecordKeys.FALLBACK_KEY;
            // The second blob is also built and loaded with primaryKey, so its re-encoding depends
            // on the first key's stored value as well as its own.
            CredentialBlob reEncodedFallbackKey = storage.loadKeyFromBytes(codec.exportKeyBytes(new CredentialBlob(encodedFallbackKeyAndType, fallbackKeyId, fallbackKeyType, fallbackKeyId, primaryKey)), primaryKey);
            String fallbackKeyPurpose = reEncodedFallbackKey.encodeKeyA(fallbackKeyId);
            edit.putString(StringDecoder.decodePair("", (char) (SeedMixRandom.nextInt() ^ 0x756c7), (char) (XorShiftRandom.nextInt() ^ 0x7f185eec)), fallbackKeyPurpose);
            String fallbackKeyKeyId = reEncodedFallbackKey.encodeKeyB(fallbackKeyId);
            edit.putString(StringDecoder.decodePair("", (char) (SeedMixRandom.nextInt() ^ 0x7560a), (char) (WordStateRandom.nextInt() ^ 0x9c699731)), fallbackKeyKeyId);
        }
        // commit writes synchronously and returns false if the write fails; that value is what the
        // method returns.
        boolean persisted = edit.commit();
        // Runs even when commit returned false, but is skipped if any earlier call throws.
        codec.clearKeys();
        return persisted;
    }

    public static int modulus = 2;

    public static int checkValue = 82;

    public static int offset = 1;

    public static int fallbackCheckValue() {
        return 39;
    }

    public static int expectedCheck;

    static {
        int current = checkValue;
        if ((offset + current) * current % modulus != expectedCheck) {
            checkValue = fallbackCheckValue();
            expectedCheck = 51;
        }
    }
}
