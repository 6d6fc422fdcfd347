/*
 * Maps comment DTOs to display items; the paged overload sends each wrapper item through the
 * single-comment mapper and keeps their order.
 */
package io.drasalio.newsfeed.data.model

import io.drasalio.core.extensions.toLocalDateTime
import io.drasalio.core.presentation.comments.CommentViewItem
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper

/**
 * The author name joins first and last name with one space, so "A" and "B" give "A B"; createdAt
 * is converted with toLocalDateTime.
 */
fun PagingDtoWrapper<PostComment>.toUIModel(): List<CommentViewItem> = this.items.map { it.toUIModel() }

// Extension functions for mapping
fun PostComment.toUIModel(): CommentViewItem = CommentViewItem(
    id = this.id,
    date = this.createdAt.toLocalDateTime(),
    text = this.text,
    authorName = "${this.author.firstName} ${this.author.lastName}",
    authorId = this.author.id,
    authorAvatarUrl = this.author.avatarUrl,
    authorAvatarId = this.author.avatarId
)
