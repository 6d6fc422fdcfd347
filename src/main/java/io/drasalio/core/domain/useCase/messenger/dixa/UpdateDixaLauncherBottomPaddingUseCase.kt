/*
 * Declares a use case contract taking an Int padding value and yielding Unit.
 */
package io.drasalio.core.domain.useCase.messenger.dixa

import io.drasalio.shared.common.usecase.UseCaseResult

interface UpdateDixaLauncherBottomPaddingUseCase : UseCaseResult<Int, Unit>
