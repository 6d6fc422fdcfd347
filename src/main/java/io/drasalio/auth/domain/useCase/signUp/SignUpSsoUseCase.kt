/*
 * Contract for single sign-on sign-up, parameterised by the provider's token and returning Unit on
 * success.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.shared.common.usecase.UseCaseResult

interface SignUpSsoUseCase : UseCaseResult<SignUpSsoUseCase.Params, Unit> {
    /**
     * Sealed, so a when over Params must handle both Google and Facebook.
     */
    sealed interface Params {
        data class Google(val idToken: String) : Params

        data class Facebook(val token: String) : Params
    }
}
