package io.drasalio.core.domain.useCase.messenger

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Use case for showing messenger instances (Dixa and Intercom).
 * Shows Dixa launcher and then opens Intercom.
 */
interface ShowMessengerUseCase : UseCaseResultNoParams<Unit>
