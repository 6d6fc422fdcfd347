/*
 * Loads one page of a ticket's comments from the repository, always sorted by created_at, and maps
 * the result to CommentViewItem inside the same Result and paging wrapper.
 */
package io.drasalio.ticketing.domain.usecase

import io.drasalio.core.domain.model.toUIModel
import io.drasalio.core.presentation.comments.CommentViewItem
import io.drasalio.shared.common.infrastructure.model.mapWrapped
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.ticketing.data.TicketingRepository

class GetCommentsUseCaseImpl(
    private val ticketsRepository: TicketingRepository
) : GetCommentsUseCase {
    override suspend fun invoke(params: GetCommentsUseCase.Params): Result<PagingWrapper<CommentViewItem>> {
        // Only ticketId, offset and count come from params; the sort key is fixed here.
        return ticketsRepository.getComments(
            ticketId = params.ticketId,
            offset = params.offset,
            count = params.count,
            sort = "created_at"
        ).mapWrapped {
            it.toUIModel()
        }
    }
}
