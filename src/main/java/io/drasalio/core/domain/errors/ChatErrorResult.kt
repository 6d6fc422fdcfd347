/*
 * Holds the chat error cases as ErrorResult subclasses. Its single case, InvalidConversationId,
 * shows the generic not-found message.
 */
package io.drasalio.core.domain.errors

import io.drasalio.shared.MR
import io.drasalio.shared.common.model.ErrorResult

sealed class ChatErrorResult(
    override val message: ErrorResult.ErrorMessage
) : ErrorResult(message) {
    data object InvalidConversationId : ChatErrorResult(
        message = ErrorResult.ErrorMessage.Resource(MR.strings.error_not_found)
    )

}
