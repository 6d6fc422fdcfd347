/*
 * Gson reads one comment from JSON: its date, text, author, images and optional file attachments.
 * toUIModel turns it into a CommentViewItem.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.data.model.FileAttachmentDto
import io.drasalio.core.data.profile.model.PersonResponse
import java.util.Date

/**
 * Of all the properties, only attachments is typed as nullable.
 */
data class CommentDto(
  @SerializedName("id")
  val id: String,

  @SerializedName("created_at")
  val createdAt: Date,

  @SerializedName("comment")
  val comment: String,

  @SerializedName("author")
  val author: PersonResponse,

  @SerializedName("images")
  val images: List<Image>,

  @SerializedName("attachments")
  val attachments: List<FileAttachmentDto>? = null
)
