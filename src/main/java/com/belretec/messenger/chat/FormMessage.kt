package com.belretec.messenger.chat

data class FormMessage(
    val messageId: String,
    val timestamp: String?,
    val isSeen: Boolean,
    val responsesIds: List<String?>,
    val state: Outcome,
    val labels: Labels?,
    val fields: ArrayList<FormField>,
    val preSubmit: PreSubmit?,
    val formId: String,
    val formVersion: Int?,
    val formType: FormType
) : ChatEvent(messageId), Toggleable, FormValidationSummary {

    /**
     * Interface members map onto form fields: validity is the state, rules are the response ids,
     * title is the timestamp, isReady is isSeen and label is the message id.
     */
    override val validity: FormValidity
        get() = state
    override val rules: List<String?>
        get() = responsesIds
    override val title: String?
        get() = timestamp
    override val isReady: Boolean
        get() = isSeen
    override fun getLabel(): String = messageId
}
