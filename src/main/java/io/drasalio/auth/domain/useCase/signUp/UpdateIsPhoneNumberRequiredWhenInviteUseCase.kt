/*
 * Declares a use case that takes a single Boolean flag and yields no value on success.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.shared.common.usecase.UseCaseResult

interface UpdateIsPhoneNumberRequiredWhenInviteUseCase : UseCaseResult<UpdateIsPhoneNumberRequiredWhenInviteUseCase.Params, Unit> {
    data class Params(val isPhoneNumberRequired: Boolean)
}
