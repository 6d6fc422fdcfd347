/*
 * Use case with no parameters whose Result carries the auth token String.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetAuthTokenUseCase : UseCaseResultNoParams<String>
