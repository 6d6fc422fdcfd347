/*
 * Fetches the current Firebase Cloud Messaging token and saves it in preferences as the device
 * token. It turns the callback-based Task into a suspending call that returns a Result.
 */
package io.drasalio.auth.domain.useCase.signIn

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin
import com.google.firebase.messaging.FirebaseMessaging
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UpdateFCMTokenUseCaseImpl(
    private val firebaseMessaging: FirebaseMessaging,
    private val preferences: PreferencesRepository,
) : UpdateFCMTokenUseCase {
    override suspend fun invoke(): Result<Unit> {
        // The Task ends in exactly one of success, failure or cancellation, so only one listener
        // resumes the continuation.
        return suspendCoroutine { continuation ->
            firebaseMessaging.token
                .addOnSuccessListener { token ->
                    preferences.deviceToken = token
                    continuation.resume(Result.Success(Unit))
                }
                .addOnFailureListener { exception ->
                    CrashlyticsKotlin.sendHandledException(exception)
                    // Failures are sent to Crashlytics as handled exceptions. Cancellation below
                    // gives the same error but is not reported.
                    continuation.resume(Result.Error(SpaceErrorResult.UnknownError))
                }
                .addOnCanceledListener {
                    continuation.resume(Result.Error(SpaceErrorResult.UnknownError))
                }
        }
    }
}
