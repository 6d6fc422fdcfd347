/*
 * Sorts each credential source by its migration result. Pending ids are collected and reported
 * together once every source has been checked. The first failed result or ApiException instead
 * reports a failure and ends the run by throwing MigrationException. With no failure, execute
 * returns an outcome that wraps the callback when one was given, otherwise an active lifecycle.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.MigrationException
import com.assaabloy.mobilekeys.api.MobileKeysCallback
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import org.slf4j.Logger

/**
 * Checks the migration state of each of [keys]. Pending and failed credentials are
 * reported to [listener], and the returned outcome wraps [callback] when one is given.
 */
class MigrationRunner(
    private val keys: List<CredentialSource>,
    private val listener: ErrorReporter? = null,
    private val callback: MobileKeysCallback? = null,
) : ExecutableTask {
    private val logger: Logger = LoggerRegistry.getLogger(MigrationRunner::class.java)

    override fun execute(): Lifecycle2 {
        // Ids are kept in key order, and on a failure the ids gathered so far go into the failure
        // report.
        val pending = mutableListOf<String>()
        for (key in keys) {
            val id = key.getCredentialId()
            try {
                when (key.migrationResult()) {
                    CredentialSource.MigrationResult.ALREADY_MIGRATED -> {
                        // Nothing to do for this credential.
                    }
                    CredentialSource.MigrationResult.PENDING -> {
                        pending.add(id)
                    }
                    CredentialSource.MigrationResult.FAILED -> {
                        // reportFailure returns Nothing, so the first failure stops the loop. For
                        // keys A pending, B failed, C pending, the report carries pending [A] and
                        // C is never checked.
                        reportFailure(pending, id)
                    }
                    else -> {}
                }
            } catch (e: ApiException) {
                reportFailure(pending, id, e)
            }
        }

        // Reached only when no key failed, and an empty list sends no report.
        if (pending.isNotEmpty()) {
            listener?.onError(MigrationPending(ids = pending))
        }
        return if (callback != null) {
            CallbackOutcome(callback)
        } else {
            ActiveLifecycle(true)
        }
    }

    /**
     * Reports the failure and then always throws. When a cause is given, the exception chains it
     * and uses a different decoded prefix before the id.
     */
    private fun reportFailure(
        pending: List<String>,
        credentialId: String,
        cause: ApiException? = null,
    ): Nothing {
        // The report comes before the throw. A null listener skips the report, but the throw still
        // happens.
        listener?.onError(MigrationFailure(pending = pending, credentialId = credentialId))
        // Exception messages are stored encoded and decoded at runtime.
        if (cause != null) {
            throw MigrationException(
                StringCipher.decode(
                    "",
                    (SecondaryCipherSeed.get() xor 0x756e4).toChar(),
                    (QuaternaryCipherSeed.get() xor 0x7f185e50).toChar(),
                    (TertiaryCipherSeed.get() xor 0xe746d24e.toInt()).toChar(),
                ) + credentialId,
                cause,
            )
        }
        throw MigrationException(
            StringCipher.decode(
                "",
                (QuaternaryCipherSeed.get() xor 0x7f185e30).toChar(),
                (PrimaryCipherSeed.get() xor 0x9c699755.toInt()).toChar(),
                (SecondaryCipherSeed.get() xor 0x7563e).toChar(),
            ) + credentialId,
        )
    }
}
