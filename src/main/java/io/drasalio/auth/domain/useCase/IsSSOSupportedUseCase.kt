/*
 * Declares the contract for checking whether SSO is available for a sign-up or sign-in action.
 */
package io.drasalio.auth.domain.useCase

import io.drasalio.auth.domain.model.SSOAction
import io.drasalio.shared.common.usecase.UseCaseResult

interface IsSSOSupportedUseCase : UseCaseResult<IsSSOSupportedUseCase.Params, Boolean> {
    data class Params(
        val type: SSOAction
    )
}
