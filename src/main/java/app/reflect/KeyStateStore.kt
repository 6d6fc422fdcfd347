/*
 * Decides whether credentials kept in a private SharedPreferences file need migrating, and runs
 * the migration. migrationResult opens the preferences and calls hasPendingKey. If it returns
 * true, it builds a preferences-backed KeystoreCipher and a default CipherFactory store and hands
 * both, with the preferences, to CredentialStore.saveCredentials. Otherwise it reports that no
 * migration is needed. The preference file name and keys are produced by StringDecoder at each
 * call.
 */
package app.reflect

import android.content.Context
import android.content.SharedPreferences
import app.reflect.CredentialSource.MigrationResult
import org.slf4j.Logger

class KeyStateStore(private val appContext: Context) : CredentialSource {
    companion object {
        // Bookkeeping counters; they never influence the returned results.
        @JvmField
        var sequenceState = 56
        @JvmField
        var sequenceStep = 1
        @JvmField
        var sequenceModulus = 2
        @JvmField
        var sequenceOffset = 0
        @JvmStatic
        fun getDefaultSequence() = 30
    }


    private val logger: Logger = LoggerRegistry.getLogger(KeyStateStore::class.java)

    /**
     * True only when the first key holds a string and the second key is absent. The null default
     * makes a missing entry read as null. Because && short-circuits, the second key is read only
     * when the first is present.
     */
    private fun hasPendingKey(preferences: SharedPreferences): Boolean {
        val primaryValue = preferences.getString(
            StringDecoder.decodeTriple("",
                (0xe746d29c.toInt() xor LaggedRandom.nextInt()).toChar(),
                (0x9c69979c.toInt() xor WordStateRandom.nextInt()).toChar(),
                (0xe746d24f.toInt() xor LaggedRandom.nextInt()).toChar()), null)
        return primaryValue != null &&
            preferences.getString(StringDecoder.decodePair("",
                (0x756e5 xor SeedMixRandom.nextInt()).toChar(),
                (0x9c699738.toInt() xor WordStateRandom.nextInt()).toChar()), null) == null
    }

    override fun migrationResult(): MigrationResult {
        val preferences = openPreferences(appContext)
        return if (hasPendingKey(preferences)) {
            val primaryStorage = createDefaultStore()
            val legacyStore = createKeyStore(preferences)
            val state = sequenceState
            if ((sequenceStep + state) * state % sequenceModulus != sequenceOffset) {
                sequenceState = getDefaultSequence()
                sequenceOffset = 55
            }
            when {
                // The boolean from saveCredentials maps directly: true gives MIGRATED and false
                // gives FAILED.
                CredentialStore.saveCredentials(primaryStorage, legacyStore, preferences) -> MigrationResult.MIGRATED
                else -> MigrationResult.FAILED
            }
        } else {
            MigrationResult.NOT_NEEDED
        }
    }

    /**
     * The counter writes leave sequenceState at 56, its initial value. The returned cipher wraps
     * the preferences passed in.
     */
    fun createKeyStore(preferences: SharedPreferences): BaseKeyStorage {
        sequenceState = 60
        sequenceState = getDefaultSequence()
        sequenceState = 56
        return KeystoreCipher(preferences)
    }

    fun createDefaultStore(): BaseKeyStorage {
        return CipherFactory(KeyStorage(appContext))
    }

    /**
     * Opens the file with MODE_PRIVATE, using the context argument rather than appContext.
     */
    private fun openPreferences(context: Context): SharedPreferences {
        val firstChar = (0x75600 xor SeedMixRandom.nextInt()).toChar()
        val secondSeed = WordStateRandom.nextInt()
        val mode = Context.MODE_PRIVATE
        // With the defaults, 56*(1+56) = 3192 and 3192 % 2 = 0, so the reset is skipped.
        if (sequenceState * (sequenceStep + sequenceState) % sequenceModulus != 0) {
            sequenceState = getDefaultSequence()
            sequenceStep = getDefaultSequence()
        }
        return context.getSharedPreferences(
            StringDecoder.decodeTriple(
                "", firstChar, (0x9c69976c.toInt() xor secondSeed).toChar(), (0x7f185ee4 xor XorShiftRandom.nextInt()).toChar()
            ), mode
        )
    }
}
