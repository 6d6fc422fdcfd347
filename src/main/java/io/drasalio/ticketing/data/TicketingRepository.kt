/*
 * Declares the suspend operations for ticketing data: reading categories, tickets, a ticket's
 * actions, comments and rating, and sending ticket commands. Each result comes wrapped in the
 * shared Result type. Reads return a PagingDtoWrapper, even the lookups of one item by id. Writes
 * return a CommandResponseDto. Commands take request objects that pair a workflow process id and
 * an action code with action parameters.
 */
package io.drasalio.ticketing.data

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.core.domain.model.CommentDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.ticketing.data.model.CreateTicketPayload
import io.drasalio.ticketing.data.model.RequestTicketCommentDto
import io.drasalio.ticketing.data.model.RequestTicketRatingDto
import io.drasalio.ticketing.data.model.TicketActionDto
import io.drasalio.ticketing.data.model.TicketCategoryDto
import io.drasalio.ticketing.data.model.TicketDto
import io.drasalio.ticketing.data.model.TicketRatingDto

interface TicketingRepository {

    suspend fun getTicketCategories(ownerId: String): Result<PagingDtoWrapper<TicketCategoryDto>>

    /**
     * Returns a paging wrapper, not a single TicketCategoryDto, even though it looks up one id.
     */
    suspend fun getCategoryById(id: String, ownerId: String): Result<PagingDtoWrapper<TicketCategoryDto>>

    suspend fun getAllCategories(): Result<PagingDtoWrapper<TicketCategoryDto>>

    /**
     * The offset and count select a page of tickets, and the sort string is passed on as given.
     */
    suspend fun getTicketsList(
        authorId: String, ownerId: String,
        offset: Int, count: Int, sort: String
    ): Result<PagingDtoWrapper<TicketDto>>

    suspend fun getTicketById(ticketId: String, ownerId: String): Result<PagingDtoWrapper<TicketDto>>

    suspend fun getTicketActions(ticketId: String): Result<PagingDtoWrapper<TicketActionDto>>

    suspend fun getComments(
        ticketId: String, offset: Int, count: Int, sort: String
    ): Result<PagingDtoWrapper<CommentDto>>

    suspend fun getRating(ticketId: String): Result<PagingDtoWrapper<TicketRatingDto>>

    suspend fun rateTicket(request: RequestTicketRatingDto): Result<CommandResponseDto>

    suspend fun createTicket(request: CreateTicketPayload): Result<CommandResponseDto>

    /**
     * The workflow id is passed separately from the request, which also carries its own
     * workflowProcessId.
     */
    suspend fun addTicketComment(request: RequestTicketCommentDto, workflowId: String): Result<CommandResponseDto>
}
