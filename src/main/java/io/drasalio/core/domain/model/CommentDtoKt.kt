@file:JvmName("CommentDtoKt")

package io.drasalio.core.domain.model

import io.drasalio.core.data.model.FileAttachmentDto
import io.drasalio.core.data.model.toUIModel
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.extensions.toLocalDateTime
import io.drasalio.core.presentation.comments.CommentViewItem

/**
 * Name is first and last joined by one space. Images without a public URL become empty strings, so
 * the list keeps its length. Files are empty when attachments are null.
 */
fun CommentDto.toUIModel(): CommentViewItem {
  // The extension match is case-sensitive, so "JPG" stays in the
  // file list.
  return CommentViewItem(
    id = id,
    date = createdAt.toLocalDateTime(),
    text = comment,
    authorName = "${author.firstName} ${author.lastName}",
    authorId = author.id,
    authorAvatarUrl = author.avatarUrl,
    imagesUrls = images.map { it.publicUrl ?: String.EMPTY },
    // Image attachments are left out of the file list
    attachments = attachments
      ?.filterNot { it.extension in arrayOf("jpeg", "jpg", "png", "tif", "tiff") }
      ?.map(FileAttachmentDto::toUIModel)
      ?: emptyList()
  )
}
