/*
 * Loads the account's pick-up point by reading the stored MyPup user id from preferences and
 * passing it to the repository.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.mypup.domain.model.common.AccountPickUpPoint
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

internal class GetAccountPickUpPointUseCaseImpl(
    private val preferences: PreferencesRepository,
    private val repository: MyPupRepository
) : GetAccountPickUpPointUseCase {
    override suspend fun invoke(): Result<AccountPickUpPoint> {
        // The id must already be stored. Without it, the method returns a General error before
        // reaching the repository.
        val myPupUserId = preferences.myPupUserId
            ?: return Result.Error(SpaceErrorResult.General(null, Exception("MyPup id is null")))
        return repository.getAccountPickUpPoint(myPupUserId)
    }
}
