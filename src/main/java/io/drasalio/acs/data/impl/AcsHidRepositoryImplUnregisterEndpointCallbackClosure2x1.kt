/*
 * Turns an Origo progress callback into a Result for a suspended coroutine. Completion resumes
 * with Result.Success(Unit). Failure is logged, reported to Crashlytics as a handled exception and
 * resumed as a general error with a null message.
 */
package io.drasalio.acs.data.impl

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback
import com.selbevia.origo.api.OrigoProgressEvent
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AcsHidRepositoryImplUnregisterEndpointCallbackClosure2x1(private val continuation: Continuation<Result<Unit>>) :
    OrigoMobileKeysProgressCallback {

    override fun handleMobileKeysTransactionCompleted() {
        AcsHidRepositoryImpl.logger.d { "handleMobileKeysTransactionCompleted" }
        continuation.resume(Result.Success(Unit))
    }

    override fun handleMobileKeysTransactionFailed(exception: OrigoMobileKeysException) {
        AcsHidRepositoryImpl.logger.d { "handleMobileKeysTransactionFailed ${exception.causeMessage}" }
        CrashlyticsKotlin.sendHandledException(exception)
        continuation.resume(Result.Error(SpaceErrorResult.General(null, exception)))
    }

    /**
     * Progress events may arrive any number of times and are only logged; they never resume the
     * continuation, so the coroutine keeps waiting for completion or failure.
     */
    override fun handleMobileKeysTransactionProgress(progressEvent: OrigoProgressEvent) {
        AcsHidRepositoryImpl.logger.d { "handleMobileKeysTransactionProgress ${progressEvent.progressType().name}" }
    }
}
