/*
 * Declares the Retrofit endpoints for support tickets. The reads cover categories, tickets,
 * comments, ratings and available actions, and the commands create, rate and comment on tickets.
 * Every method is a suspend function that takes the Authorization header as an explicit argument.
 * Every read returns a PagingDtoWrapper, even when only one item is wanted. Single-item lookups
 * reuse list endpoints, narrowing them with a filters[id][equal] query and a count of one. The
 * three commands each return a CommandResponseDto.
 */
package io.drasalio.ticketing.api

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.core.domain.model.CommentDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.ticketing.data.model.CreateTicketPayload
import io.drasalio.ticketing.data.model.RequestTicketCommentDto
import io.drasalio.ticketing.data.model.RequestTicketRatingDto
import io.drasalio.ticketing.data.model.TicketActionDto
import io.drasalio.ticketing.data.model.TicketCategoryDto
import io.drasalio.ticketing.data.model.TicketDto
import io.drasalio.ticketing.data.model.TicketRatingDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TicketingApi {

    /**
     * By default this asks for the first 50 categories in ascending order. To get categories past
     * the 50th, a caller must pass a larger offset.
     */
    @GET("v1/ticketing/available-ticket-categories/by-owner-id/{ownerId}")
    suspend fun getAvailableTicketCategories(
        @Path("ownerId") ownerId: String,
        @Header("Authorization") authToken: String,
        @Query("offset") offset: Int = 0,
        @Query("count") count: Int = 50,
        @Query("sort") sort: String = "ASCENDANT"
    ): PagingDtoWrapper<TicketCategoryDto>

    /**
     * Nothing here has a default, so the caller must supply paging, sort and both the author and
     * owner ids.
     */
    @GET("v1/ticketing/tickets/end-user")
    suspend fun getTicketList(
        @Query("author_id") authorId: String,
        @Query("owner_id") ownerId: String,
        @Query("offset") offset: Int,
        @Query("sort") sort: String,
        @Query("count") count: Int,
        @Header("Authorization") authToken: String
    ): PagingDtoWrapper<TicketDto>

    @GET("v1/ticketing/tickets/by-id/{ticketId}/comments")
    suspend fun getTicketComments(
        @Path("ticketId") ticketId: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int,
        @Query("sort") sort: String,
        @Header("Authorization") authToken: String
    ): PagingDtoWrapper<CommentDto>


    /**
     * The paging is fixed in the path template, so this call only ever asks for the first rating
     * (offset 0, count 1).
     */
    @GET("v1/ticketing/tickets/by-id/{ticketId}/ticket-ratings?offset=0&count=1")
    suspend fun getTicketRating(
        @Path("ticketId") ticketId: String,
        @Header("Authorization") authToken: String
    ): PagingDtoWrapper<TicketRatingDto>

    @GET("v1/ticketing/tickets/by-id/{ticketId}/available-actions")
    suspend fun getTicketActions(
        @Path("ticketId") ticketId: String,
        @Header("Authorization") authToken: String
    ): PagingDtoWrapper<TicketActionDto>

    /**
     * The paging and sort are fixed in the template, so the id filter turns the end-user ticket
     * list into a lookup that asks for a single ticket. If no ticket matches, the wrapper can come
     * back empty.
     */
    @GET("v1/ticketing/tickets/end-user?offset=0&count=1&sort=ASCENDANT")
    suspend fun getTicketById(
        @Query("filters[id][equal]") ticketId: String,
        @Query("owner_id") ownerId: String,
        @Header("Authorization") authToken: String,
    ): PagingDtoWrapper<TicketDto>


    /**
     * This is the same path as getAvailableTicketCategories, narrowed by the id filter, with count
     * defaulting to 1.
     */
    @GET("v1/ticketing/available-ticket-categories/by-owner-id/{ownerId}")
    suspend fun getCategoryById(
        @Path("ownerId") ownerId: String,
        @Query("filters[id][equal]") id: String,
        @Header("Authorization") authToken: String,
        @Query("offset") offset: Int = 0,
        @Query("count") count: Int = 1,
        @Query("sort") sort: String = "ASCENDANT"
    ): PagingDtoWrapper<TicketCategoryDto>


    /**
     * Unlike the by-owner endpoint, this path takes no owner id. Its paging defaults are the same:
     * 50 categories from offset 0, in ascending order.
     */
    @GET("v1/ticketing/categories")
    suspend fun getAllTicketCategories(
        @Header("Authorization") authToken: String,
        @Query("offset") offset: Int = 0,
        @Query("count") count: Int = 50,
        @Query("sort") sort: String = "ASCENDANT"
    ): PagingDtoWrapper<TicketCategoryDto>

    @POST("v1/ticketing/commands/create-ticket")
    suspend fun createTicket(
        @Body request: CreateTicketPayload,
        @Header("Authorization") authToken: String,
    ): CommandResponseDto

    /**
     * rateTicket and addTicketComment post to the same start-action-on-ticket command. In this
     * interface, only their body types tell the two requests apart.
     */
    @POST("v1/ticketing/commands/start-action-on-ticket")
    suspend fun rateTicket(
        @Body request: RequestTicketRatingDto,
        @Header("Authorization") authToken: String,
    ): CommandResponseDto


    @POST("v1/ticketing/commands/start-action-on-ticket")
    suspend fun addTicketComment(
        @Body request: RequestTicketCommentDto,
        @Header("Authorization") authToken: String,
    ): CommandResponseDto
}
