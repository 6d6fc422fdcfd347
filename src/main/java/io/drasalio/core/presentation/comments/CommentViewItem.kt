/*
 * A Parcelable comment model carrying text, author details, image URLs and both remote and local
 * attachments, and able to render its timestamp relative to the current moment.
 */
package io.drasalio.core.presentation.comments

import android.os.Parcelable
import io.drasalio.core.domain.model.FileAttachment
import io.drasalio.core.domain.model.LocalFileAttachment
import io.drasalio.core.extensions.toRelativeFormat
import io.drasalio.core.extensions.now
import java.time.LocalDateTime
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentViewItem(
    val id: String,
    val date: LocalDateTime,
    val text: String,
    val authorName: String,
    val authorId: String,
    val authorAvatarUrl: String? = null,
    val authorAvatarId: String? = null,
    val imagesUrls: List<String> = listOf(),
    val attachments: List<FileAttachment> = listOf(),
    val localAttachments: List<LocalFileAttachment> = listOf()
) : Parcelable {

    /**
     * Converts the java.time date to kotlinx-datetime, then formats it with toRelativeFormat,
     * using the current local time as the reference point.
     */
    fun getDateFormatted(): String {
        val dateInJavaLocalTime = date.toKotlinLocalDateTime()
        val now = kotlinx.datetime.LocalDateTime.now()
        return dateInJavaLocalTime.toRelativeFormat(now)
    }
}
