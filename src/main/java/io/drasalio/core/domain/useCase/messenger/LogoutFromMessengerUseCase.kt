package io.drasalio.core.domain.useCase.messenger

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Use case for logging out users from all messenger instances (Dixa and Intercom).
 * Logs out both Dixa and Intercom in sequence.
 */
interface LogoutFromMessengerUseCase : UseCaseResultNoParams<Unit>
