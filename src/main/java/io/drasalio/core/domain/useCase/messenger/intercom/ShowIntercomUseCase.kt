/*
 * Declares a parameterless use case contract for showing the messenger, yielding Unit.
 */
package io.drasalio.core.domain.useCase.messenger.intercom

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface ShowIntercomUseCase : UseCaseResultNoParams<Unit>
