package com.belretec.messenger.chat

// Incoming socket events that EventMapper makes and the stores react to, written from those users
// (EventMapper, ChatStateStore, ConversationEventCollector, FormSubmitCoroutine); no file declares them.

/** The host took a customer's message (`message-sent`). */
data class ChatSent(val messageId: String, val conversationId: String, val timestamp: String) : BaseEntity2(), FormTyped {
    override fun getTypeName(): String = conversationId
}

/** The customer was banned from messaging. */
data class UserBannedEvent(val timestamp: String?) : BaseEntity2()

/** The customer's ban was lifted. */
data class UserUnbannedEvent(val timestamp: String?) : BaseEntity2()

/** A form of the conversation was submitted. */
data class FormSubmissionSuccessful(
    val conversationId: String,
    val timestamp: String,
    val messageId: String,
    val formId: String,
) : BaseEntity2(), FormTyped {
    override fun getTypeName(): String = conversationId
}
