/*
 * Holds what one conversation row shows: a nullable title, participants, avatars with nullable
 * entries, unread flag and optional latest-message preview.
 */
package io.drasalio.chat.presentation.model

import kotlinx.collections.immutable.ImmutableList

data class ConversationUiItem(
    val id: String,
    val isGroup: Boolean,
    val title: String?,
    val participants: ImmutableList<String>,
    val avatars: ImmutableList<String?>,
    val isUnread: Boolean,
    val latestMessage: LatestMessageInfo?,
)
