/*
 * Maps a ConversationDto to the ConversationChangeVector the UI uses, replacing nulls with
 * defaults.
 */
@file:JvmName("ConversationDtoKt")

package io.drasalio.chat.data.model.firestore

import io.drasalio.chat.data.model.ConversationChangeVector

fun ConversationDto.toUIModel(): ConversationChangeVector {
    return ConversationChangeVector(
        id = id,
        participantIds = participants.filterNotNull(),
        mutedIds = muted.orEmpty(),
        isMuted = notificationsMuted ?: false,
        name = name,
        unreadCount = unreadCount ?: 0,
        latestMessageInfo = lastMessage?.toDomain(),
        changeType = changeType
    )
}
