/*
 * Bridges an Origo mobile-keys callback to a suspended coroutine. Completion resumes it with
 * Result.Success(Unit); failure first passes the exception to the repository's own failure
 * handler, then resumes with a general error carrying a readable message.
 */
package io.drasalio.acs.data.impl

import com.selbevia.origo.api.OrigoMobileKeysCallback
import com.selbevia.origo.api.OrigoMobileKeysException
import com.bridabex.keyknox.utils.Serializer
import io.drasalio.core.extensions.errorMessage
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AcsHidRepositoryImplSetupAccessSystemConfigResCallbackClosure1x1(
    private val continuation: Continuation<Result<Unit>>,
    private val _this: AcsHidRepositoryImpl
) : OrigoMobileKeysCallback {

    override fun handleMobileKeysTransactionCompleted() {
        continuation.resume(Result.Success(Unit))
    }

    override fun handleMobileKeysTransactionFailed(exception: OrigoMobileKeysException) {
        _this.handleMobileKeysTransactionFailed(exception)
        // The localized message is preferred; when it is null, the text is built from the
        // exception using the shared Gson serializer and the repository's res.
        val errorMessage = (exception as? Exception)?.localizedMessage ?: exception.errorMessage(
            Serializer.gson,
            _this.res
        )
        continuation.resume(
            Result.Error(SpaceErrorResult.General(errorMessage, exception))
        )
    }
}
