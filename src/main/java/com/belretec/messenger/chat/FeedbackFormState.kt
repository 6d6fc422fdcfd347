package com.belretec.messenger.chat

/**
 * What the article screen shows after a negative reaction: the way to a conversation (the open one,
 * or a new one when there is none) and the comment editor. Written from its users, as no file
 * declares it.
 */
data class FeedbackFormState(val conversation: ConversationUiItem?) : BaseHeader() {
    val showInputField: Boolean get() = true
}
