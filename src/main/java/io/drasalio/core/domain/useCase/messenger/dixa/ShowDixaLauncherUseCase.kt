/*
 * Declares a parameterless use case contract for showing the launcher, yielding Unit.
 */
package io.drasalio.core.domain.useCase.messenger.dixa

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface ShowDixaLauncherUseCase : UseCaseResultNoParams<Unit>
