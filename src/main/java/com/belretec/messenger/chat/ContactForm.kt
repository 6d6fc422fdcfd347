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
) : ChatEvent(id = messageId),
    FormValidationSummary,
    Toggleable {
    /**
     * Maps the message fields onto the summary interfaces: the message state serves as validity,
     * response ids as rules, timestamp as title, id as label, and seen as ready.
     */
    override val validity: FormValidity
        get() = state
    override val rules: List<String>
        get() = responsesIds
    override val title: String?
        get() = timestamp
    override fun getLabel(): String = messageId
    override val isReady: Boolean
        get() = isSeen
}
