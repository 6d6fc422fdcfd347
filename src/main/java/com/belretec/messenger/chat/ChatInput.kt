package com.belretec.messenger.chat

/**
 * Form input message; messageId also serves as the NamedItem key.
 */
data class ChatInput(
    override val messageId: String,
    override val responsesIds: List<String>,
    override val timestamp: String,
    val timestampVisible: Boolean,
    override val state: BaseEntry,
    override val isSeen: Boolean,
    val message: String,
    val label: String,
    val placeholder: String?,
) : NamedItem(messageId), FormValidationSummary, Toggleable, Titled
