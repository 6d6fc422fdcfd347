/*
 * Converts a ticket DTO into the Issue domain model, replacing missing optional parts with empty
 * lists, zero or empty strings, and turning the submission time into a formatted date.
 */
@file:JvmName("TicketDtoKt")

package io.drasalio.ticketing.data.model

import io.drasalio.core.data.model.toUIModel
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.extensions.toFormattedDate
import io.drasalio.ticketing.domain.model.Issue

/**
 * Extensions are matched exactly, so "JPG" stays in the attachment list. A null number becomes 0,
 * and category is always an empty string. The assignee name joins first and last name with one
 * space, so "Ana" and "Ruiz" give "Ana Ruiz".
 */
fun TicketDto.toUIModel(): Issue {
    // With no assignee the name is an empty string.
    return Issue(
        id = id,
        date = submittedAt.toFormattedDate(),
        subject = title,
        description = description,
        uploadImageUrls = images?.map { it.url } ?: emptyList(),
        // Image files are excluded from the attachment list
        attachments = attachments?.filter { it.extension !in arrayOf("jpeg", "jpg", "png", "tif", "tiff") }
            ?.map { attachment -> attachment.toUIModel() }
            ?: emptyList(),
        number = number?.toInt() ?: 0,
        category = "",
        categoryId = categoryId,
        authorId = author.id,
        assigneeId = assignee?.id ?: String.EMPTY,
        assigneeName = assignee?.let { "${it.firstName} ${it.lastName}" } ?: String.EMPTY,
        assigneeAvatarUrl = assignee?.avatarUrl ?: String.EMPTY,
        status = stateCode,
        workflowId = workflowId,
        isInExternalSystem = isInExternalSystem,
    )
}
