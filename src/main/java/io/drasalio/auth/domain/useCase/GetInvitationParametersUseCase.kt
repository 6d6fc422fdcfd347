/*
 * Looks up an invitation's parameters by its code by delegating straight to the repository. The
 * repository's Result, success or failure, is passed back unchanged, and Params wraps the code as
 * an inline value class.
 */
package io.drasalio.auth.domain.useCase

import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.domain.model.InvitationParameters
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult

class GetInvitationParametersUseCase(
    private val authRepository: AuthRepository
) : UseCaseResult<GetInvitationParametersUseCase.Params, InvitationParameters> {
    @JvmInline
    value class Params(val code: String)

    override suspend fun invoke(params: Params): Result<InvitationParameters> =
        authRepository.getInvitationParameters(params.code)
}
