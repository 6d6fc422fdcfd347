/*
 * Resets the unread count on each conversation update for the user, without reading the
 * conversation's contents.
 */
package io.drasalio.chat.presentation.conversation

import io.drasalio.chat.data.model.firestore.ConversationDto

internal suspend fun ConversationFragmentViewModel.handleUserMessages(dto: ConversationDto) {
    resetUnreadCount()
}
