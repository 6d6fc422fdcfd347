/*
 * Decides whether a stored legacy credential can be migrated. It builds endpoint properties from
 * the session and the given application properties, then compares their checksum with the legacy
 * value kept in the session settings. On a match, the digest map of those properties becomes the
 * device name. Either way, one preferences entry is removed with a synchronous commit, and the
 * result is MIGRATED or NOT_MIGRATED.
 */
package app.reflect

import android.content.Context
import android.content.SharedPreferences
import com.assaabloy.mobilekeys.api.ApplicationProperty
import com.assaabloy.mobilekeys.api.internal.util.ApiException

class ApplicationPropertyStore(
    private val context: Context,
    private val session: MobileKeyContext,
    private val properties: List<ApplicationProperty>
) : CredentialSource {

    @Throws(ApiException::class)
    override fun migrationResult(): CredentialSource.MigrationResult {
        val prefs = openPreferences(context)
        val store = session.settings

        // A legacyExpiry of -1 means nothing is stored, so migration is skipped and the
        // preferences are left untouched.
        return if (hasStoredToken(store)) {
            consumeToken(prefs, session.settings)
        } else {
            CredentialSource.MigrationResult.NOT_MIGRATED
        }
    }

    private fun openPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(StringDecoder.decodeXorMask("",
            (SeedMixRandom.nextInt() xor 0x75663).toChar(),
            (XorShiftRandom.nextInt() xor 0x7f185e18).toChar(),
            (XorShiftRandom.nextInt() xor 0x7f185ee2).toChar()), Context.MODE_PRIVATE)

    private fun hasStoredToken(store: SecureStore): Boolean =
        store.legacyExpiry != -1L

    private fun consumeToken(
        prefs: SharedPreferences,
        store: SecureStore
    ): CredentialSource.MigrationResult {
        val properties = EndpointPropertyMapper.buildEndpointProperties(
            session.endpointInfo,
            session.settings,
            session.apiConfiguration,
            this.properties.toTypedArray()
        )
        // The checksum is recomputed from the current properties, and only an exact match with the
        // stored legacyExpiry counts as migrated.
        val expectedChecksum = UpdatePropertiesTask.computeChecksum(properties)

        return if (store.legacyExpiry == expectedChecksum) {
            val storedValue = properties.digestMap()
            session.settings.setDeviceName(storedValue)

            // commit() writes synchronously, so the key is gone before MIGRATED is returned.
            prefs.edit().apply {
                remove(StringDecoder.decodePair("",
                    (WordStateRandom.nextInt() xor 0x9c699724.toInt()).toChar(),
                    (XorShiftRandom.nextInt() xor 0x7f185ee4).toChar()))
            }.commit()

            CredentialSource.MigrationResult.MIGRATED
        } else {
            // When the checksums differ, a different key is removed than in the success branch.
            prefs.edit().apply {
                remove(StringDecoder.decodeXorMask("",
                    (WordStateRandom.nextInt() xor 0x9c699767.toInt()).toChar(),
                    (SeedMixRandom.nextInt() xor 0x7564e).toChar(),
                    (XorShiftRandom.nextInt() xor 0x7f185ee1).toChar()))
            }.commit()

            CredentialSource.MigrationResult.NOT_MIGRATED
        }
    }
}
