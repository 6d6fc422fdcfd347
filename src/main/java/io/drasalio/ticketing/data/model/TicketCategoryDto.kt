/*
 * Gson model of a ticket category, with a mapper to the domain IssueCategory.
 */
package io.drasalio.ticketing.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.ticketing.domain.model.IssueCategory

/**
 * Every property has a default, so Kotlin generates a no-argument constructor, and fields missing
 * from the JSON keep these values.
 */
data class TicketCategoryDto(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("workflow_id")
    val workflowId: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("owner_id")
    val ownerId: String = "",

    @SerializedName("deactivated")
    val deactivated: Boolean = false,

    @SerializedName("automatic_assignee_id")
    val automaticAssigneeId: String = ""
)

/**
 * Keeps only name, id, workflowId and ownerId, and drops deactivated and automaticAssigneeId.
 */
fun TicketCategoryDto.toUIModel(): IssueCategory {
    /**
     * The arguments are positional, so name must come first.
     */
    return IssueCategory(name, id, workflowId, ownerId)
}
