/*
 * Turns a MessageDto into a TextMessage or ImageMessage, or null when required data is missing.
 */
@file:JvmName("MessageDtoKt")

package io.drasalio.chat.data.model.firestore

import io.drasalio.chat.presentation.model.ImageMessage
import io.drasalio.chat.presentation.model.Message
import io.drasalio.chat.presentation.model.TextMessage
import io.drasalio.core.extensions.toKInstant

fun MessageDto.toDomain(): Message? {
    // A blank sender makes the message unusable, so it is dropped.
    if (senderId.isBlank()) return null

    val timestamp = createdAt?.toDate() ?: return null
    val createdAt = timestamp.toKInstant() ?: return null

    // Any other type, including start, yields null.
    return when (type) {
        MessageType.TEXT -> TextMessage(
            senderId = senderId,
            timestamp = createdAt,
            text = text?.takeIf { it.isNotBlank() } ?: return null
        )
        // Width is imageDimens[0] and height imageDimens[1]; a list like [640] has no height, so
        // null is returned.
        MessageType.IMAGE -> ImageMessage(
            senderId = senderId,
            timestamp = createdAt,
            imageUrl = image?.takeIf { it.isNotBlank() } ?: return null,
            imageWidth = imageDimens.getOrNull(0) ?: return null,
            imageHeight = imageDimens.getOrNull(1) ?: return null
        )
        else -> null
    }
}
