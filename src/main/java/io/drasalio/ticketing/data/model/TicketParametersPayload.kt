/*
 * Holds ticket fields that Gson serializes into a request body.
 */
package io.drasalio.ticketing.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.datetime.Instant

/**
 * The key "attachment" carries a list of strings, while assignee, priority and due date may be
 * null.
 */
data class TicketParametersPayload(
    @SerializedName("subject")
    val subject: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("attachment")
    val attachments: List<String>,
    @SerializedName("assignee")
    val assigneeId: String?,
    @SerializedName("priority")
    val priority: Int?,
    @SerializedName("due_date")
    val dueDate: Instant?,
)
