/*
 * Body for creating a ticket, serialized with Gson under snake_case JSON keys, with the ticket's
 * parameters nested.
 */
package io.drasalio.ticketing.data.model

import com.google.gson.annotations.SerializedName

data class CreateTicketPayload(
    @SerializedName("category_id")
    val categoryId: String,

    @SerializedName("author_id")
    val authorId: String,

    @SerializedName("ticket_owner_id")
    val ticketOwnerId: String,

    @SerializedName("ticket")
    val ticket: TicketParametersPayload
)
