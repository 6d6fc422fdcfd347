package io.drasalio.auth.domain.useCase.signIn

import io.drasalio.shared.common.usecase.UseCaseResult

/**
 * Sends the confirmation e-mail again; yields the server's message.
 */
interface ResendConfirmationUseCase : UseCaseResult<ResendConfirmationUseCase.Params, String> {
    data class Params(val email: String)
}
