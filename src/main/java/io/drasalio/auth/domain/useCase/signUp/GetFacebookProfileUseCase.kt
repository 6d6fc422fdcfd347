/*
 * Use case that takes a Facebook AccessToken wrapped in Params and returns a FacebookProfile
 * Result.
 */
package io.drasalio.auth.domain.useCase.signUp

import com.facebook.AccessToken
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetFacebookProfileUseCase : UseCaseResult<GetFacebookProfileUseCase.Params, FacebookProfile> {
    data class Params(val accessToken: AccessToken)
}
