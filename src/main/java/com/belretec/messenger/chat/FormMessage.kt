package com.belretec.messenger.chat

data class Form(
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
    val formType: ContactFormType
) : ChatEvent(messageId), Toggleable, FormValidationSummary {

    /**
     * Interface members map onto form fields: validity is the state, rules are the response ids,
     * title is the timestamp, isReady is isSeen and label is the message id.
     */
    override fun getValidity(): FormValidity = state
    override fun getRules(): List<String?> = responsesIds
    override fun getTitle(): String? = timestamp
    override fun isReady(): Boolean = isSeen
    override fun getLabel(): String = messageId
}

/** The chat's form message, as its users name it (the conversation's form item is `Form`). */
typealias FormMessage = Form
