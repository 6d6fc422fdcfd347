/*
 * Gates migration on the secure store being set up: it succeeds only when a serial number exists
 * and this is not the first run.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import org.slf4j.Logger

class SecureStoreCheck(private val secureStore: SecureStore) :
    CredentialSource {
    private val logger: Logger = LoggerFactory2.getLogger(SecureStoreCheck::class.java)

    @Throws(ApiException::class)
    override fun migrationResult(): CredentialSource.MigrationResult {
        // Either condition throws an endpoint error rather than returning a failure result.
        if (secureStore.serialNumber == null || secureStore.isFirstRun) {
            throw ApiException(InternalErrorCode.ENDPOINT_ERROR)
        }
        return CredentialSource.MigrationResult.SUCCESS
    }
}
