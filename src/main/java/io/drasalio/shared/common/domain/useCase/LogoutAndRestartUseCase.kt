package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Logs out and restarts the app from the beginning.
 *
 */
interface LogoutAndRestartUseCase : UseCaseResultNoParams<Unit>
