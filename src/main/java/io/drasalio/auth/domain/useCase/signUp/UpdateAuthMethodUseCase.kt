/*
 * Declares a use case that takes a sign-up method and yields no value on success.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.util.domain.model.SignUpMethod

interface UpdateAuthMethodUseCase : UseCaseResult<UpdateAuthMethodUseCase.Params, Unit> {
    data class Params(val signUpMethod: SignUpMethod)
}
