/*
 * Holds a contact form chat event keyed by its message id, and exposes its fields through the form
 * summary and toggle interfaces.
 */
package com.belretec.messenger.chat

/**
 * The data used for displaying a contact form
 */
data class ContactForm(
    val messageId: String,
    val responsesIds: List<String>,
    val timestamp: String?,
    val state: MessageStateType,
    val isSeen: Boolean,
) : ChatEvent(messageId),
    FormValidationSummary,
    Toggleable {
    /**
     * Each override returns one constructor field unchanged, so these values decide every answer.
     */
    override fun getValidity(): FormValidity = state
    override fun getRules(): List<String> = responsesIds
    override fun getTitle(): String? = timestamp
    override fun getLabel(): String = messageId
    override fun isReady(): Boolean = isSeen
}
