/*
 * Declares message reporting as a use case whose Params pair a MessageDto with a reason String.
 */
package io.drasalio.chat.domain.useCase

import io.drasalio.chat.data.model.firestore.MessageDto
import io.drasalio.shared.common.usecase.UseCaseResult

interface ReportMessageUseCase : UseCaseResult<ReportMessageUseCase.Params, Unit> {

    data class Params(val message: MessageDto, val reason: String)
}
