@file:JvmName("ConversationChangeVectorKt")

package io.drasalio.chat.data.model

import io.drasalio.chat.presentation.model.ConversationUiItem
import io.drasalio.chat.presentation.model.LatestMessageInfo
import io.drasalio.chat.presentation.model.toLatestMessageInfo
import kotlinx.collections.immutable.toImmutableList

/**
 * A null mute flag counts as unmuted; latest message info is built only when both the message and
 * its sender are known.
 */
fun ConversationChangeVector.toDomain(
    participants: List<ConversationParticipant>,
    chatName: String?,
    sender: LatestMessageInfo.Sender?
) = Conversation(
    id = this.id,
    participant = participants,
    isMuted = this.isMuted ?: false,
    name = chatName,
    unreadCount = this.unreadCount,
    latestMessageInfo = if (sender != null && this.latestMessageInfo != null)
        this.latestMessageInfo.toLatestMessageInfo(sender) else null
)

/**
 * A conversation with more than one participant is shown as a group; any unread count above zero
 * marks it unread.
 */
fun Conversation.toUIModel(): ConversationUiItem {
    return ConversationUiItem(
        id = this.id,
        isGroup = participant.size > 1,
        title = this.name,
        participants = participant.map { it.id }.toImmutableList(),
        avatars = participant.map { it.avatarOrNull }.toImmutableList(),
        isUnread = this.unreadCount > 0,
        latestMessage = this.latestMessageInfo
    )
}
