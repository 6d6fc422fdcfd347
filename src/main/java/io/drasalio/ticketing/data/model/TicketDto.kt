/*
 * Describes one ticket as read from JSON, with Gson mapping each snake_case key to the annotated
 * property. The mapper in TicketDtoKt turns it into the domain Issue.
 */
package io.drasalio.ticketing.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.data.model.FileAttachmentDto
import io.drasalio.core.data.profile.model.ImageResponse
import io.drasalio.core.data.profile.model.PersonResponse
import java.util.Date

/**
 * Optional lists, number, owner and assignee are nullable with null defaults, and the mapper
 * replaces them with empty lists, zero or empty strings. The key workflow_process_id is read into
 * workflowId.
 */
data class TicketDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("submitted_at")
    val submittedAt: Date,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("images")
    val images: List<ImageResponse>? = null,
    @SerializedName("attachments")
    val attachments: List<FileAttachmentDto>? = null,
    @SerializedName("number")
    val number: Int? = null,
    @SerializedName("owner_id")
    val ownerId: String? = null,
    @SerializedName("category_id")
    val categoryId: String,
    @SerializedName("author")
    val author: PersonResponse,
    @SerializedName("assignee")
    val assignee: PersonResponse? = null,
    @SerializedName("state_code")
    val stateCode: String,
    @SerializedName("workflow_process_id")
    val workflowId: String,
    @SerializedName("is_in_external_system")
    val isInExternalSystem: Boolean,
)
