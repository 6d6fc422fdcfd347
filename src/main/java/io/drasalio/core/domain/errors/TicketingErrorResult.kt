/*
 * Lists ticketing failures as singleton cases, each fixing one message resource passed up to
 * ErrorResult. None of them takes arguments, so every use of a case refers to the same instance.
 */
package io.drasalio.core.domain.errors

import io.drasalio.shared.MR
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.ErrorResult.ErrorMessage

sealed class TicketingErrorResult(override val message: ErrorMessage) : ErrorResult(message) {
    data object CommentTextEmpty : TicketingErrorResult(
        ErrorMessage.Resource(MR.strings.error_comment_text_empty)
    )

    data object FileAlreadyAttached : TicketingErrorResult(
        ErrorMessage.Resource(MR.strings.error_file_already_attached)
    )

    data object NoCameraPermission : TicketingErrorResult(
        ErrorMessage.Resource(MR.strings.title_need_camera_permission)
    )

    /**
     * A missing target id is shown with the generic server error message, not a message of its
     * own.
     */
    data object CannotGetTargetId : TicketingErrorResult(
        ErrorMessage.Resource(MR.strings.error_server_error)
    )
}
