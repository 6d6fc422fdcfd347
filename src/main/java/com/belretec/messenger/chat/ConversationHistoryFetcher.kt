/*
 * Loads a conversation's messages with retries and returns them after unsent messages have been
 * cleared against them. It returns null once every attempt has failed.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class ConversationHistoryFetcher(
    val repository: MessengerChatRepository,
    val conversationId: String,
) {
    // Tries up to ten times, waiting two seconds after every failed attempt.
    suspend fun fetch(scope: CoroutineScope): List<BaseEntity2>? {
        scope.ensureActive()
        for (i in 0..9) {
            try {
                val messages = repository.fetchConversationMessages(conversationId)
                // If clearing throws, the fetched messages are dropped and the whole attempt,
                // fetch included, is retried.
                repository.clearUnsentMessages(messages, conversationId)
                return messages
            } catch (e: Exception) {
                Logger.log(2, "Failed to fetch conversation history: ", null, e)
                delay(2000L)
            }
        }
        return null
    }
}
