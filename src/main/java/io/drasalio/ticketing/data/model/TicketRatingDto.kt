/*
 * Carries a ticket's numeric rating and its comment as Gson-mapped JSON fields.
 */
package io.drasalio.ticketing.data.model

import com.google.gson.annotations.SerializedName

data class TicketRatingDto(
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("comment")
    val comment: String,
)
