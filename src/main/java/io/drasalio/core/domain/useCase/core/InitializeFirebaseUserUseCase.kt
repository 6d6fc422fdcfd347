/*
 * Attaches the given user id and space id to Firebase Analytics so later events carry both, then
 * always returns success.
 */
package io.drasalio.core.domain.useCase.core

import com.google.firebase.analytics.FirebaseAnalytics
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult

class InitializeFirebaseUserUseCase(
    private val analytics: FirebaseAnalytics,
) : UseCaseResult<InitializeFirebaseUserUseCase.Params, Unit> {

    data class Params(
        val userId: String,
        val spaceId: String,
    )

    override suspend fun invoke(params: Params): Result<Unit> {
        analytics.setUserId(params.userId)
        /**
         * The space id is stored as the custom user property space_id, separate from the user id
         * itself.
         */
        analytics.setUserProperty("space_id", params.spaceId)

        return Result.Success(Unit)
    }

}
