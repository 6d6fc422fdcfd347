package io.drasalio.intercom.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult

/**
 * Signs the given user in to Intercom and remembers that they are signed in.
 */
interface LoginIntercomUserUseCase : UseCaseResult<LoginIntercomUserUseCase.Params, Unit> {
    data class Params(val userId: String)
}
