/*
 * One action a ticket offers, read from JSON as code and type.
 */
package io.drasalio.ticketing.data.model

import com.google.gson.annotations.SerializedName

data class TicketActionDto(
    @SerializedName("code")
    val code: String,

    @SerializedName("type")
    val type: String
)
