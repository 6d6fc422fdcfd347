/*
 * Body for posting a ticket, where image is the uploaded picture URL or null.
 */
package io.drasalio.app.controller.ticketing.domain

import com.google.gson.annotations.SerializedName

data class SendTicketRequest(
    val description: String,
    @SerializedName("additional_information")
    val additionalInfo: String,
    val category: TicketCategory,
    val image: String? = null
)
