@file:JvmName("ConversationDtoKt")

package io.drasalio.chat.data.model.firestore

import io.drasalio.chat.data.model.ConversationChangeVector

/**
 * Maps nullable fields to non-null defaults: missing mute flag becomes false, missing unread count
 * becomes 0.
 */
fun ConversationDto.toUIModel(): ConversationChangeVector {
    return ConversationChangeVector(
        id = id,
        participants = participants.filterNotNull(),
        muted = muted.orEmpty(),
        notificationsMuted = notificationsMuted ?: false,
        name = name,
        unreadCount = unreadCount ?: 0,
        lastMessage = lastMessage?.toDomain(),
        changeType = changeType
    )
}
