/*
 * Passes each sign-in parameter unchanged to the repository's signInOrUp and returns its Result
 * directly. The only conversion is that a null phone is sent as an empty string.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.shared.common.model.Result

internal class MyPupSignInUseCaseImpl(
    private val repo: MyPupRepository
): MyPupSignInUseCase {

    override suspend fun invoke(params: MyPupSignInUseCase.Params): Result<Unit> {
        return repo.signInOrUp(
            params.email,
            params.firstName,
            params.lastName,
            params.pickUpUid,
            params.phone.orEmpty()
        )
    }
}
