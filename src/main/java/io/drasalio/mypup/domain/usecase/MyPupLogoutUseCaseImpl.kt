/*
 * Signs out through the repository, then reports Success.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.shared.common.model.Result

internal class MyPupLogoutUseCaseImpl(private val repo: MyPupRepository) : MyPupLogoutUseCase {
    override suspend fun invoke(): Result<Unit> {
        // Success is returned once signOut returns; an exception from signOut propagates to the
        // caller.
        repo.signOut()
        return Result.Success(Unit)
    }

}
