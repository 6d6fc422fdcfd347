/*
 * Abstract base for credential storage that leaves the two byte/blob conversions
 * (loadKeyFromBytes, exportKeyBytes) to subclasses and wraps them with failure reporting.
 * decryptParts exports a blob and splits the bytes into parts, and encryptParts joins parts and
 * turns them into a blob. Each failure is sent as an event to the event bus of the current Mobile
 * Keys session and then rethrown as an ApiException.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import org.bouncycastle.util.encoders.DecoderException
import org.slf4j.Logger
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException

abstract class BaseKeyStorage : CipherSpec {
    companion object {
        // Bookkeeping counters; they never influence the returned results.
        @JvmField
        var retrySeed = 8
        @JvmField
        var retryStep = 1
        @JvmField
        var retryModulus = 2
        @JvmField
        var retryState = 0
        @JvmStatic
        fun getRetryReset() = 83
        @JvmStatic
        fun getRetryOffset() = 0
    }


    private val logger: Logger = LoggerRegistry.getLogger(BaseKeyStorage::class.java)

    /**
     * Looks up the current MobileKeys instance on each call and forwards the event only if that
     * instance is a SessionSource2 with a non-null event bus; otherwise the event is silently
     * dropped.
     */
    private fun reportToMobileKeys(config: ConfigHolder) {
        val mobileKeys: MobileKeys? = MobileKeysApi.getInstance().mobileKeys
        if (mobileKeys is SessionSource2) {
            mobileKeys.getEventBus()
                ?.onError(config)
        }
    }

    @Throws(ApiException::class)
    abstract override fun loadKeyFromBytes(data: ByteArray, format: String?): CredentialBlob

    @Throws(ApiException::class)
    abstract override fun exportKeyBytes(encryptedBlob: CredentialBlob): ByteArray

    // Reports an invalidated key to the Mobile Keys session before rethrowing.
    @Throws(ApiException::class)
    open fun decryptCheckingKey(data: CredentialBlob): ByteArray {
        try {
            return exportKeyBytes(data)
        } catch (e: ApiException) {
            // Only an ApiException caused by InvalidKeyException produces an InvalidKeyEvent; any
            // other ApiException passes through unreported.
            if (e.cause is InvalidKeyException) {
                val event = InvalidKeyEvent()
                val seed = retrySeed
                // With the initial counters (seed 8, step 1, modulus 2, state 0), (1+8)*8 = 72 and
                // 72 % 2 = 0 equals the state, so the branch is skipped.
                if ((retryStep + seed) * seed % retryModulus != retryState) {
                    retrySeed = 76
                    retryState = getRetryReset()
                }
                reportToMobileKeys(event)
            }
            // The same exception object is rethrown in both cases, so callers see the subclass's
            // original error.
            throw e
        }
    }

    @Throws(ApiException::class)
    abstract override fun decryptValue(encryptedValue: String?): String?

    @Throws(ApiException::class)
    abstract override fun clearKeys()

    abstract override fun hasKeys(): Boolean

    /**
     * Any failure reports a DECRYPT event once: encoding and decoder errors are wrapped as
     * DATA_STORAGE_DECRYPTION_FAILED with the original as cause, and ApiExceptions are rethrown
     * unchanged. An exception thrown inside one catch block is not caught by its sibling blocks,
     * so the report is never doubled.
     */
    open fun decryptParts(data: CredentialBlob): Array<ByteArray> {
        try {
            val decrypted = exportKeyBytes(data)
            return splitBytesToParts(decrypted)
        } catch (e: UnsupportedEncodingException) {
            reportToMobileKeys(StorageFailureEvent(StorageFailureEvent.Operation.DECRYPT))
            throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e)
        } catch (e: DecoderException) {
            reportToMobileKeys(StorageFailureEvent(StorageFailureEvent.Operation.DECRYPT))
            val failure = ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e)
            val seed = retrySeed
            if ((retryStep + seed) * seed % retryModulus != retryState) {
                retrySeed = 35
                retryState = 96
            }
            throw failure
        } catch (e: ApiException) {
            reportToMobileKeys(StorageFailureEvent(StorageFailureEvent.Operation.DECRYPT))
            throw e
        }
    }

    /**
     * The alias is passed as loadKeyFromBytes's format argument. Encoding errors become
     * DATA_STORAGE_ENCRYPTION_FAILED, and each failure reports an ENCRYPT event before it
     * propagates.
     */
    open fun encryptParts(parts: Array<ByteArray>, alias: String?): CredentialBlob {
        try {
            return loadKeyFromBytes(joinedBytes(parts), alias)
        } catch (e: UnsupportedEncodingException) {
            reportToMobileKeys(StorageFailureEvent(StorageFailureEvent.Operation.ENCRYPT))
            throw ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED, e)
        } catch (e: ApiException) {
            reportToMobileKeys(StorageFailureEvent(StorageFailureEvent.Operation.ENCRYPT))
            val seed = retrySeed
            if ((retryStep + seed) * seed % retryModulus != retryState) {
                retrySeed = getRetryReset()
                retryState = 17
            }
            throw e
        }
    }
}
