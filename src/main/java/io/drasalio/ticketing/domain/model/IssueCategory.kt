package io.drasalio.ticketing.domain.model

/**
 * Represents issue category data model.
 */
class IssueCategory(
    val name: String,
    val id: String,
    val workflowId: String,
    val ownerId: String,
)
