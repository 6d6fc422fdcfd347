package com.belretec.messenger.chat

/*
 * The chat items' states and the user's answers that the conversation's store, rows and
 * handlers name and no file declares, written from their users.
 */

/** An outgoing message the server confirmed as sent, at the server's timestamp. */
data class Sent(val timestamp: String) : UiEffect()

/** A chat input's answer once the server confirmed it: the row shows the answer, locked. */
data class LockedState(val answer: String) : BaseEntity()

/** A satisfaction survey whose follow-up comment has been sent and waits for the server. */
data class CommentSentEvent(val comment: String, val index: Int) : ResponseState()

/** The user's score (and comment) for a satisfaction survey, in reply to its message. */
data class SatisfactionResponseSubmitted(
    val responseId: String,
    val replyToMessageId: String,
    val score: Int,
    val comment: String?,
) : BaseMessage()

/** The user's answer to a chat input, in reply to its message. */
data class ChatInputResponseSubmitted(
    val responseId: String,
    val replyToMessageId: String,
    val answer: String,
) : BaseMessage()

/** A row's payload: the message details (timestamp, delivery status) are shown or hidden. */
data class DetailsVisibilityChange(val isMessageDetailsVisible: Boolean, val message: NamedItem) : ContentSource() {
    override fun getContent(): NamedItem = message
}

/** The chat's "new unread messages" divider row, placed before the first unread message. */
object NewUnreadMessages : NamedItem("new-unread-messages") {
    override fun getTitle(): String? = null
}

/** A satisfaction survey whose comment the server has saved: the comment controls are put away. */
object CommentSaved : ResponseState()
