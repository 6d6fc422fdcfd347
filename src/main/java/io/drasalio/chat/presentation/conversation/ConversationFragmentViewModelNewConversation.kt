/*
 * Sends a new conversation's first message as an ordinary text message, with no extra handling.
 */
package io.drasalio.chat.presentation.conversation

internal suspend fun ConversationFragmentViewModel.sendFirstMessage(firstMessage: String) {
    sendTextMessage(firstMessage)
}
