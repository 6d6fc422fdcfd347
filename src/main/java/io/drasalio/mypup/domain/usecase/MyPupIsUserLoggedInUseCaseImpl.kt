/*
 * Reports the user as logged in exactly when preferences hold a non-null MyPup user id.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result

internal class MyPupIsUserLoggedInUseCaseImpl(private val repo: PreferencesRepository) :
    MyPupIsUserLoggedInUseCase {
    override suspend fun invoke(): Result<Boolean> {
        return Result.Success(repo.myPupUserId != null)
    }

}
