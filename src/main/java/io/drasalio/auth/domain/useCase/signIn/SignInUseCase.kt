/*
 * Sign-in use case taking one of three credential kinds and yielding a Unit result.
 */
package io.drasalio.auth.domain.useCase.signIn

import io.drasalio.auth.data.model.gson.EmailPasswordSignIn
import io.drasalio.shared.common.usecase.UseCaseResult

interface SignInUseCase : UseCaseResult<SignInUseCase.Params, Unit> {
    /**
     * Params is sealed, so a when expression over Params must cover the Google, Facebook and
     * EmailPassword cases.
     */
    sealed interface Params {
        data class Google(val idToken: String) : Params
        data class Facebook(val token: String) : Params

        data class EmailPassword(
            val request: EmailPasswordSignIn,
            val forceInvite: Boolean = false,
        ) : Params
    }
}
