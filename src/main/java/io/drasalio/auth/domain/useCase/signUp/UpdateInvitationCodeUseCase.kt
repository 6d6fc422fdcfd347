package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.shared.common.usecase.UseCaseResult

/**
 * Stores the invitation code that a later join uses.
 */
interface UpdateInvitationCodeUseCase : UseCaseResult<UpdateInvitationCodeUseCase.Params, Unit> {
    data class Params(val code: String)
}
