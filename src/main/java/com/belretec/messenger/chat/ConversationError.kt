/*
 * Screen state for a failed command, giving its conversation, timestamp, command id and reason.
 */
package com.belretec.messenger.chat

data class ConversationError(
    val conversationId: String,
    val timestamp: String,
    val commandId: String,
    val reason: CommandFailureReason,
) : ScreenState()
