/*
 * Declares a use case contract taking a Firebase RemoteMessage and yielding Unit.
 */
package io.drasalio.core.domain.useCase.messenger.dixa

import com.google.firebase.messaging.RemoteMessage
import io.drasalio.shared.common.usecase.UseCaseResult

interface HandleDixaPushUseCase : UseCaseResult<RemoteMessage, Unit>
