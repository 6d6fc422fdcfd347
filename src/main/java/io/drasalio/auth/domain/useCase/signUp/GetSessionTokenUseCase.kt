/*
 * Contract for reading the stored session token, with no parameters.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetSessionTokenUseCase :
    UseCaseResultNoParams<String>
