/*
 * Builds a ticket-creation request from the caller's parameters and the stored user settings,
 * sends it through the ticketing repository, then waits for event feedback on the result and
 * returns only whether it succeeded.
 */
package io.drasalio.ticketing.domain.usecase

import io.drasalio.core.domain.errors.TicketingErrorResult
import io.drasalio.core.extensions.invoke
import io.drasalio.shared.common.domain.model.EventFeedbackEvents
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.extension.toEmptyResult
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.data.model.CreateTicketPayload
import io.drasalio.ticketing.data.model.TicketParametersPayload

class CreateIssueUseCase(
    private val ticketsRepository: TicketingRepository,
    private val settings: SettingsRepository,
    private val awaitFeedbackLook: AwaitEventFeedbackUseCase
) : UseCaseResult<CreateIssueUseCase.Params, Unit> {

    override suspend fun invoke(params: Params): Result<Unit> {
        // Uses the first permission whose id matches the fixed id; if none matches, the call stops
        // with CannotGetTargetId before any request is built, and that permission's targetId
        // becomes the ticket owner.
        val permissions = settings.userPermissions.firstOrNull {
            it.permissionId == "234575d4-68d3-415d-8ef0-9199b5414e6f"
        } ?: return Result.Error(TicketingErrorResult.CannotGetTargetId)
        val categoryId = params.categoryId
        // A missing userId stops the call with UserNotLoggedIn while the payload is still being
        // built, so no ticket is created.
        val createTicketPayload = CreateTicketPayload(
            categoryId = categoryId,
            authorId = settings.userId ?: return Result.Error(SpaceErrorResult.UserNotLoggedIn),
            ticketOwnerId = permissions.targetId,
            ticket = TicketParametersPayload(
                subject = params.subject,
                description = params.description,
                attachments = params.images,
                null,
                null,
                null
            )
        )
        // A successful create passes its data to the feedback use case, and an error is rewrapped
        // with the feedback type so both branches share one type before toEmptyResult drops the
        // data.
        return when (val result = ticketsRepository.createTicket(
            request = createTicketPayload,
        )) {
            is Result.Success -> awaitFeedbackLook.invoke(result.data)
            is Result.Error -> Result.Error<EventFeedbackEvents>(result.error)
        }.toEmptyResult()
    }

    data class Params(
        val categoryId: String,
        val subject: String,
        val description: String,
        val images: List<String>,
    )
}
