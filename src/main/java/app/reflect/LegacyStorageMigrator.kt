/*
 * Moves credential records from a legacy SharedPreferences store into encrypted preferences, then
 * wipes the legacy store. migrationResult checks for legacy data, opens the target store and
 * passes both to migrateEntries. migrateEntries runs migrateRecords, which decrypts the primary
 * record through a KeystoreCipher over the legacy preferences, optionally exports a secondary
 * record, and commits everything in one edit. The legacy keys, preferences and file are wiped
 * after a successful commit or after an ApiException, and failures inside the try block reach
 * callers as an ApiException.
 */
package app.reflect

import android.content.Context
import android.content.SharedPreferences
import app.reflect.CredentialSource.MigrationResult
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.assaabloy.seos.access.internal.util.HexUtils
import java.io.IOException
import java.security.GeneralSecurityException
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.util.encoders.Base64

internal class LegacyStorageMigrator(
    private val context: Context,
    private val errorReporter: ErrorReporter,
) : CredentialSource {
    private val logger = LoggerRegistry.getLogger(LegacyStorageMigrator::class.java)

    override fun migrationResult(): MigrationResult {
        val legacyPrefs = openPreferences(context)

        if (!hasLegacyData(legacyPrefs)) {
            return MigrationResult.NO_LEGACY_DATA
        }

        try {
            val targetPrefs = openEncryptedPreferences(context)

            return if (migrateEntries(createLegacyKeyStorage(legacyPrefs), legacyPrefs, targetPrefs)) {
                MigrationResult.MIGRATED
            } else {
                MigrationResult.NOT_MIGRATED
            }
        } catch (wrapped: Exception) {
            // Only security and I/O failures are passed to the error reporter; any other exception
            // is still wrapped below without a report.
            if (wrapped is GeneralSecurityException || wrapped is IOException) {
                errorReporter.onError(
                    MigrationException2(
                        wrapped,
                        MigrationException2.ErrorCode.DECRYPTION_FAILED,
                    ),
                )
            }
            // Callers get DATA_STORAGE_DECRYPTION_FAILED whatever the cause, with the original
            // exception kept as the cause.
            throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, wrapped)
        }
    }

    private fun openPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("", Context.MODE_PRIVATE)

    fun createCipher(): BaseKeyStorage = CipherFactory(KeyStorage(context))

    fun openEncryptedPreferences(context: Context): SharedPreferences =
        MobileKeysSettings.createEncryptedPreferences(context, "", "")

    fun createLegacyKeyStorage(preferences: SharedPreferences): BaseKeyStorage =
        KeystoreCipher(preferences)

    private fun hasLegacyData(legacyPrefs: SharedPreferences): Boolean =
        legacyPrefs.getString("", null) != null

    /**
     * Keys are cleared first, then the preferences with a synchronous commit, then the backing
     * file is deleted.
     */
    private fun wipePreferences(keyStorage: BaseKeyStorage, legacyPrefs: SharedPreferences) {
        keyStorage.clearKeys()
        legacyPrefs.edit().clear().commit()
        MobileKeysSettings.deleteLegacyFile(context, "", logger)
    }

    private fun migrateEntries(
        keyStorage: BaseKeyStorage,
        legacyPrefs: SharedPreferences,
        targetPrefs: SharedPreferences,
    ): Boolean {
        return try {
            migrateRecords(keyStorage, legacyPrefs, targetPrefs)
        } catch (wrapped: Exception) {
            // An ApiException, such as a failed decryption, wipes the legacy data, so the next
            // call finds none and returns NO_LEGACY_DATA. Other exceptions leave the data in place
            // for a later attempt.
            if (wrapped is ApiException) {
                wipePreferences(keyStorage, legacyPrefs)
            }
            throw wrapped
        }.also {
            // A false commit leaves the legacy data intact, so the caller gets NOT_MIGRATED and a
            // later run can retry.
            if (it) {
                wipePreferences(keyStorage, legacyPrefs)
            }
        }
    }

    private fun migrateRecords(
        keyStorage: BaseKeyStorage,
        legacyPrefs: SharedPreferences,
        targetPrefs: SharedPreferences,
    ): Boolean {
        val primaryKey = legacyPrefs.getString("", null)
        val primaryId = legacyPrefs.getString("", null)
        val primaryData = legacyPrefs.getString("", null)
        val primaryRecord =
            CredentialBlob(
                primaryId,
                CredentialBlob.RecordKeys.primary,
                primaryData,
                CredentialBlob.RecordKeys.primary,
                primaryKey,
            )
        // Yields an array of byte arrays, which is Base64-encoded into one string and also hashed
        // below.
        val primaryChunks = keyStorage.decryptParts(primaryRecord)

        val editor = targetPrefs.edit()

        editor.putString("", encodeBase64Joined(primaryChunks))

        // SHA-256 over all encoded chunks, stored as Base64
        val primaryFprKey = ""
        // The digest is fed the decrypted chunks in array order, so a different chunk order gives
        // a different fingerprint.
        primaryChunks.asIterable().let { data ->
            val digest = SHA256Digest()
            data.forEach { digest.update(it, 0, it.size) }
            // SHA-256 gives 32 bytes, which encode to a 44-character Base64 string.
            ByteArray(digest.getDigestSize())
                .also { digest.doFinal(it, 0) }
                .let { Base64.toBase64String(it) }

        }.let {
            editor.putString(primaryFprKey, it)
        }

        val secondaryId = legacyPrefs.getString("", null)

        // The secondary record is optional. Without it, only the primary entries and the
        // fingerprint are committed.
        if (secondaryId != null) {
            val secondaryData = legacyPrefs.getString("", null)
            // The secondary record reuses the primary key value read from the legacy store.
            val secondaryRecord =
                CredentialBlob(
                    secondaryId,
                    CredentialBlob.RecordKeys.secondary,
                    secondaryData,
                    CredentialBlob.RecordKeys.secondary,
                    primaryKey,
                )
            val secondaryChunk = keyStorage.exportKeyBytes(secondaryRecord)

            editor.putString(
                "",
                HexUtils.toHex(secondaryChunk),
            )
        }

        // A synchronous commit, so its result can decide in migrateEntries whether the legacy
        // store is wiped.
        return editor.commit()
    }
}
