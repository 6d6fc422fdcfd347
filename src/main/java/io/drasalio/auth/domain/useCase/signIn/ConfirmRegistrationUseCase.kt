package io.drasalio.auth.domain.useCase.signIn

import io.drasalio.shared.common.usecase.UseCaseResult

/**
 * Confirms a registration with the code from the confirmation e-mail and signs the user in.
 */
interface ConfirmRegistrationUseCase : UseCaseResult<ConfirmRegistrationUseCase.Params, Unit> {
    data class Params(val code: String)
}
