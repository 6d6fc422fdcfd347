/*
 * Adds a comment with images to a ticket workflow by sending an ADD_TICKET_COMMENT command through
 * the repository and then awaiting that command's event feedback. The recordId from the command
 * response is the String result on success.
 */
package io.drasalio.ticketing.domain.usecase

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.core.extensions.invoke
import io.drasalio.shared.common.domain.model.EventFeedbackEvents
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.data.model.RequestTicketCommentDto
import io.drasalio.ticketing.data.model.TicketCommentDto

class CreateCommentUseCaseImpl(
    private val ticketsRepository: TicketingRepository,
    private val awaitEventFeedback: AwaitEventFeedbackUseCase,
) : CreateCommentUseCase {

    override suspend fun invoke(params: CreateCommentUseCase.Params): Result<String> {
        val ticketComment = TicketCommentDto(
            comment = params.comment,
            images = params.images
        )
        val requestTicketCommentDto = RequestTicketCommentDto(
            workflowProcessId = params.workflowId,
            actionCode = "ADD_TICKET_COMMENT",
            actionParameters = ticketComment
        )

        // A repository error returns at once, so feedback is awaited only for a command the
        // repository accepted.
        val commandResponse: CommandResponseDto = when (val response = ticketsRepository.addTicketComment(
            request = requestTicketCommentDto,
            workflowId = params.workflowId
        )) {
            is Result.Success -> response.data
            is Result.Error -> return Result.Error(response.error)
        }

        val result = awaitEventFeedback.invoke(commandResponse)

        return when (result) {
            is Result.Error -> {
                // When the feedback error carries data, the error is returned with the command's
                // recordId attached; when it has none, the error is returned with null data.
                val data = result.data
                if (data == null) {
                    Result.Error(result.error, null)
                } else {
                    val recordId = commandResponse.recordId
                    // Without a recordId, the feedback error is replaced by UnknownError.
                    if (recordId == null) Result.Error(SpaceErrorResult.UnknownError) else Result.Error(result.error, recordId)
                }
            }
            is Result.Success<EventFeedbackEvents> -> {
                val recordId = commandResponse.recordId
                // A successful feedback without a recordId still becomes UnknownError, so Success
                // always holds a non-null id.
                if (recordId == null) {
                    Result.Error(SpaceErrorResult.UnknownError)
                } else {
                    Result.Success(recordId)
                }
            }
        }
    }
}
