/*
 * Comment command sent through the ticket workflow: process id, action code and comment
 * parameters, under snake_case keys.
 */
package io.drasalio.ticketing.data.model

import com.google.gson.annotations.SerializedName

data class RequestTicketCommentDto(
    @SerializedName("workflow_process_id")
    val workflowProcessId: String,

    @SerializedName("action_code")
    val actionCode: String,

    @SerializedName("action_parameters")
    val actionParameters: TicketCommentDto
)
