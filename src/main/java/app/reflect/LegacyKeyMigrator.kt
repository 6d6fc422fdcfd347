/*
 * Moves up to three string entries from a private plain SharedPreferences file into an encrypted
 * SharedPreferences store made by MobileKeysSettings, and reports the outcome as a
 * CredentialSource migration result. migrationResult runs the whole migration on every call. It
 * opens the plain file and checks three keys. If any holds a string, it stages copies in the
 * encrypted editor and removals in the plain editor. The encrypted editor is committed first, so
 * the plain entries are removed only after that write succeeds. Security and I/O failures go to
 * the ErrorReporter.
 */
package app.reflect

import android.content.Context
import android.content.SharedPreferences
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import java.io.IOException
import java.security.GeneralSecurityException
import org.slf4j.Logger

class LegacyKeyMigrator(
    private val context: Context,
    private val errorReporter: ErrorReporter
) : CredentialSource {

    /**
     * Returns true when at least one of three keys holds a non-null string; the || chain stops at
     * the first hit.
     */
    private fun hasLegacyKeys(preferences: SharedPreferences): Boolean {
        return preferences.getString(
            StringDecoder.decode(
                "",
                (CipherKeyQuaternary.value() xor 0x7f185e04).toChar(),
                (CipherKeyPrimary.value() xor 0xe746d248.toInt()).toChar()
            ), null
        ) != null ||
                preferences.getString(
                    StringDecoder.decode(
                        "",
                        (CipherKeyQuaternary.value() xor 0x7f185eae).toChar(),
                        (CipherKeyPrimary.value() xor 0xe746d24e.toInt()).toChar()
                    ), null
                ) != null ||
                preferences.getString(
                    StringDecoder.decode(
                        "",
                        (CipherKeyPrimary.value() xor 0xe746d2ea.toInt()).toChar(),
                        (CipherKeyQuaternary.value() xor 0x7f185ee1).toChar()
                    ), null
                ) != null
    }

    // Copies the value of key into destinationEditor and removes it via sourceEditor, if present.
    private fun moveStringPreference(
        key: String,
        preferences: SharedPreferences,
        sourceEditor: SharedPreferences.Editor,
        destinationEditor: SharedPreferences.Editor
    ) {
        // A missing key leaves both editors untouched; changes are only staged and take effect
        // when the caller commits each editor.
        preferences.getString(key, null)?.let { value ->
            destinationEditor.putString(key, value)
            sourceEditor.remove(key)
        }
    }

    private fun openPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            StringDecoder.decode(
                "",
                (CipherKeyPrimary.value() xor 0xe746d28e.toInt()).toChar(),
                (CipherKeySecondary.value() xor 0x7563c).toChar()
            ),
            Context.MODE_PRIVATE
        )
    }

    private fun performMigration(): CredentialSource.MigrationResult {
        val preferences = openPreferences(context)
        // With no legacy keys, the encrypted store is never created and NOT_MIGRATED is returned.
        if (hasLegacyKeys(preferences)) {
            try {
                // Creating the encrypted store can throw GeneralSecurityException or IOException,
                // which the catch below reports.
                val encryptedEditor = getPreferences(context).edit()
                val legacyEditor = preferences.edit()

                moveStringPreference(
                    StringDecoder.decode(
                        "",
                        (CipherKeySecondary.value() xor 0x75632).toChar(),
                        (CipherKeyTertiary.value() xor 0x9c699738.toInt()).toChar()
                    ),
                    preferences, legacyEditor, encryptedEditor
                )
                moveStringPreference(
                    StringDecoder.decodeTriple(
                        "",
                        (CipherKeyTertiary.value() xor 0x9c699753.toInt()).toChar(),
                        (CipherKeyPrimary.value() xor 0xe746d25d.toInt()).toChar(),
                        (CipherKeyPrimary.value() xor 0xe746d24a.toInt()).toChar()
                    ),
                    preferences, legacyEditor, encryptedEditor
                )
                moveStringPreference(
                    StringDecoder.decode(
                        "",
                        (CipherKeyQuaternary.value() xor 0x7f185ede).toChar(),
                        (CipherKeySecondary.value() xor 0x7563c).toChar()
                    ),
                    preferences, legacyEditor, encryptedEditor
                )

                // commit writes synchronously and returns false on failure; the legacy editor is
                // then never committed, so the source entries stay for a later call.
                if (!encryptedEditor.commit()) {
                    return CredentialSource.MigrationResult.NOT_MIGRATED
                }
                // The result of this commit is not checked, so MIGRATED is returned even if the
                // plain file keeps its entries.
                legacyEditor.commit()
                return CredentialSource.MigrationResult.MIGRATED

            } catch (e: Exception) {
                // Exceptions of other types are not reported, but every caught exception still
                // ends at NOT_MIGRATED.
                if (e is GeneralSecurityException || e is IOException) {
                    errorReporter.onError(
                        MigrationException2(
                            e,
                            MigrationException2.ErrorCode.MIGRATION_FAILED
                        )
                    )
                }
            }
        }
        return CredentialSource.MigrationResult.NOT_MIGRATED
    }

    /**
     * Nothing caches the outcome; each call repeats the check and, when keys are found, the move.
     */
    @Throws(ApiException::class)
    override fun migrationResult(): CredentialSource.MigrationResult {
        return performMigration()
    }

    companion object {
        @JvmField
        val PREFS_NAME = StringDecoder.decode(
            "",
            (CipherKeyTertiary.value() xor 0x9c699790.toInt()).toChar(),
            (CipherKeyPrimary.value() xor 0xe746d24f.toInt()).toChar()
        )
        private val LOG: Logger = LoggerFactory2.getLogger(Companion::class.java)
    }

    /**
     * Public, so other code can open the encrypted store with the same two decoded arguments used
     * here.
     */
    @Throws(GeneralSecurityException::class, IOException::class)
    fun getPreferences(context: Context): SharedPreferences {
        return MobileKeysSettings.createEncryptedPreferences(
            context,
            StringDecoder.decode(
                "",
                (CipherKeySecondary.value() xor 0x756ca).toChar(),
                (CipherKeyPrimary.value() xor 0xe746d24a.toInt()).toChar()
            ),
            StringDecoder.decode(
                "",
                (CipherKeyQuaternary.value() xor 0x7f185e2d).toChar(),
                (CipherKeySecondary.value() xor 0x7563d).toChar()
            )
        )
    }
}
