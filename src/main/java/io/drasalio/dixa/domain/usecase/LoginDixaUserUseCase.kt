package io.drasalio.dixa.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult

/**
 * Signs the given user in to the Dixa messenger and remembers that they are signed in.
 */
interface LoginDixaUserUseCase : UseCaseResult<LoginDixaUserUseCase.Params, Unit> {
    data class Params(val userId: String)
}
