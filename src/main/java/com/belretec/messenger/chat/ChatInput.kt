/*
 * Immutable chat input message that acts as a validation summary, a toggleable item and a titled
 * item by mapping those interfaces onto its own fields.
 */
package com.belretec.messenger.chat

data class ChatInput(
    val messageId: String,
    val responsesIds: List<String>,
    val timestamp: String,
    val timestampVisible: Boolean,
    val state: BaseEntity,
    val isSeen: Boolean,
    val message: String,
    @get:JvmName("getInputLabel") val label: String,
    val placeholder: String?,
) : NamedItem(messageId), FormValidationSummary, Toggleable, Titled {
    override fun getValidity() = state
    override fun getRules() = responsesIds
    /**
     * The title is the timestamp text, not the label or the message.
     */
    override fun getTitle(): String = timestamp
    override fun isReady() = isSeen
}
