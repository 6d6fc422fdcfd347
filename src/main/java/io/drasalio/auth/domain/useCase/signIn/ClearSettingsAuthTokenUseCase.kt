/*
 * Contract for a no-argument use case returning a Unit result, implemented by
 * ClearSettingsAuthTokenUseCaseImpl.
 */
package io.drasalio.auth.domain.useCase.signIn

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface ClearSettingsAuthTokenUseCase : UseCaseResultNoParams<Unit>
