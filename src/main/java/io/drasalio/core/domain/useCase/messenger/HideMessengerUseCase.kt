package io.drasalio.core.domain.useCase.messenger

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Use case for hiding messenger instances (Dixa and Intercom).
 * Hides Intercom and then the Dixa launcher.
 */
interface HideMessengerUseCase : UseCaseResultNoParams<Unit>
