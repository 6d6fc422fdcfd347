package app.reflect

import android.content.Context

/**
 * Written from its caller (`SessionHandlerFactory`, the vault's first migration step): the SDK's settings in their
 * secure store. `MobileKeysSettings` moves its legacy preferences when it is made, and keeps its private settings in
 * encrypted preferences (it reports a store that cannot be opened itself, and falls back to plain preferences).
 */
class SecureSettings(private val context: Context) : CredentialSource {
    override fun migrationResult(): CredentialSource.MigrationResult {
        MobileKeysSettings(context).privatePreferences
        return CredentialSource.MigrationResult.MIGRATED
    }
}
