/*
 * Rating command with the same three-key shape as the comment command, but carrying
 * TicketRatingDto parameters.
 */
package io.drasalio.ticketing.data.model

import com.google.gson.annotations.SerializedName

data class RequestTicketRatingDto(
    @SerializedName("workflow_process_id")
    val workflowProcessId: String,

    @SerializedName("action_code")
    val actionCode: String,

    @SerializedName("action_parameters")
    val actionParameters: TicketRatingDto
)
