package io.drasalio.ticketing.domain.model

import io.drasalio.core.domain.model.FileAttachment

/**
 * Represents issue data model.
 */
data class Issue(
    val id: String,
    val date: String,
    val subject: String,
    val description: String,
    val uploadImageUrls: List<String>,
    val attachments: List<FileAttachment>,
    val number: Int,
    var category: String?,
    val categoryId: String,
    val authorId: String,
    val assigneeId: String,
    val assigneeName: String,
    val assigneeAvatarUrl: String,
    val status: String,
    val workflowId: String,
    val isInExternalSystem: Boolean,
    val rating: Int? = null,
)
