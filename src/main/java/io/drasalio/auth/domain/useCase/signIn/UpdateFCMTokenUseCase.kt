package io.drasalio.auth.domain.useCase.signIn

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Takes no params and returns a Result carrying Unit.
 */
internal interface UpdateFCMTokenUseCase : UseCaseResultNoParams<Unit>
