/*
 * Builds MigrationRunner instances from two fixed lists of credential sources that share the same
 * context and error reporter. createHandlers needs only the context. startSession adds a
 * secure-store check and an ApplicationPropertyStore built from the given properties, and passes
 * the callback to the runner.
 */
package app.reflect

import android.content.Context
import com.assaabloy.mobilekeys.api.ApplicationProperty
import com.assaabloy.mobilekeys.api.MobileKeysCallback
import java.util.Queue

class SessionHandlerFactory(
    private val context: Context,
    private val errorReporter: ErrorReporter
) : KeyVault {
    override fun createHandlers(): MigrationRunner {
        // Only the last three sources also receive the error reporter.
        val credentials = listOf<CredentialSource>(
            SecureSettings(context),
            CredentialRepository(context),
            KeyStateStore(context),

            LegacyKeyMigrator(context, errorReporter),
            LegacyStorageMigrator(context, errorReporter),
            SecureKeyStorage(context, errorReporter)
        )
        return MigrationRunner(credentials, errorReporter)
    }

    override fun startSession(
        callback: MobileKeysCallback,
        endpoint: EndpointApi,
        mobileKeyContext: MobileKeyContext,
        secureStore: SecureStore,
        processes: Queue<PendingTask>,
        properties: List<ApplicationProperty>
    ): MigrationRunner {
        val credentials = listOf<CredentialSource>(
            SecureStoreCheck(secureStore),
            ApplicationPropertyStore(context, mobileKeyContext, properties)
        )
        // Unlike the runner from createHandlers, this one is given the callback.
        return MigrationRunner(credentials, errorReporter, callback)
    }
}
