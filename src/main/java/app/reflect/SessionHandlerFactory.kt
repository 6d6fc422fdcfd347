package app.reflect

import android.content.Context
import com.assaabloy.mobilekeys.api.ApplicationProperty
import com.assaabloy.mobilekeys.api.MobileKeysCallback
import java.util.Queue

class SessionHandlerFactory(
    private val context: Context,
    private val errorReporter: ErrorReporter
) : SessionFactory {
    override fun createHandlers(): SessionHandlers {
        val credentials = listOf<CredentialSource>(
            SecureSettings(context),
            CredentialRepository(context),
            KeyStateStore(context),

            LegacyKeyMigrator(context, errorReporter),
            LegacyStorageMigrator(context, errorReporter),
            SecureKeyStorage(context, errorReporter)
        )
        return SessionHandlers(credentials, errorReporter)
    }

    override fun startSession(
        callback: MobileKeysCallback,
        endpoint: EndpointApi,
        mobileKeyContext: MobileKeyContext,
        secureStore: SecureStore,
        processes: Queue<PendingTask>,
        properties: List<ApplicationProperty>
    ): SessionHandlers {
        val credentials = listOf<CredentialSource>(
            SecureStoreCheck(secureStore),
            ApplicationPropertyStore(context, mobileKeyContext, properties)
        )
        return SessionHandlers(credentials, errorReporter, callback)
    }
}
