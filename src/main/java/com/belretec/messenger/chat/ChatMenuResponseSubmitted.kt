/*
 * Message that records which option was chosen in reply to a menu message.
 */
package com.belretec.messenger.chat

data class ChatMenuResponseSubmitted(
    val responseId: String,
    val replyToMessageId: String,
    val chosenOptionId: String
) : BaseMessage()
