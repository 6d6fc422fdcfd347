/*
 * Serves ticket, comment, category, rating and action requests by forwarding each one to the
 * ticketing API. Every method reads provider.sessionToken on each call rather than storing it,
 * runs the API call inside runCatchingNetwork, and turns the API's response into a success value
 * with toSuccess. The class keeps no state beyond the two injected collaborators, so its methods
 * can be called in any order.
 */
package io.drasalio.ticketing.data

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.ticketing.api.TicketingApi
import io.drasalio.ticketing.data.model.CreateTicketPayload
import io.drasalio.ticketing.data.model.RequestTicketCommentDto
import io.drasalio.ticketing.data.model.RequestTicketRatingDto

internal class TicketingRepositoryImpl(
    private val api: TicketingApi,
    private val provider: TokenProvider
) : TicketingRepository {


    override suspend fun getTicketsList(
        authorId: String,
        ownerId: String,
        offset: Int,
        count: Int,
        sort: String
    ) = runCatchingNetwork {
        // The API takes sort before count, so the arguments are reordered here from this method's
        // offset, count, sort order. Keep them aligned with the API signature when editing either
        // side.
        api.getTicketList(authorId, ownerId, offset, sort, count, provider.sessionToken).toSuccess()
    }

    override suspend fun getComments(ticketId: String, offset: Int, count: Int, sort: String) =
        runCatchingNetwork {
            // Unlike the ticket list, comments pass offset, count and sort to the API in the same
            // order they arrive.
            api.getTicketComments(ticketId, offset, count, sort, provider.sessionToken).toSuccess()
        }

    override suspend fun getTicketById(
        ticketId: String,
        ownerId: String
    ) = runCatchingNetwork {
        api.getTicketById(ticketId, ownerId, provider.sessionToken).toSuccess()
    }

    override suspend fun getTicketCategories(
        ownerId: String
    ) = runCatchingNetwork {
        api.getAvailableTicketCategories(ownerId, provider.sessionToken).toSuccess()
    }

    override suspend fun createTicket(
        request: CreateTicketPayload
    ) = runCatchingNetwork {
        api.createTicket(request, provider.sessionToken).toSuccess()
    }

    override suspend fun getAllCategories() = runCatchingNetwork {
        api.getAllTicketCategories(provider.sessionToken).toSuccess()
    }

    override suspend fun getCategoryById(id: String, ownerId: String) = runCatchingNetwork {
        // The API expects ownerId first and the category id second, the reverse of this method's
        // parameter order.
        api.getCategoryById(ownerId, id, provider.sessionToken).toSuccess()
    }

    override suspend fun addTicketComment(
        request: RequestTicketCommentDto,
        workflowId: String
    ) = runCatchingNetwork {
        api.addTicketComment(request, provider.sessionToken).toSuccess()
    }

    override suspend fun getRating(ticketId: String) = runCatchingNetwork {
        api.getTicketRating(ticketId, provider.sessionToken).toSuccess()
    }

    override suspend fun rateTicket(request: RequestTicketRatingDto) = runCatchingNetwork {
        api.rateTicket(request, provider.sessionToken).toSuccess()
    }

    override suspend fun getTicketActions(ticketId: String) = runCatchingNetwork {
        api.getTicketActions(ticketId, provider.sessionToken).toSuccess()
    }

}
