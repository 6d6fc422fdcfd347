package com.belretec.messenger.chat

import java.util.LinkedHashMap

/**
 * LinkedHashMap keeps responses in insertion order when serialized or iterated.
 */
data class SubmitFormRequest(
    val formId: String,
    val formVersion: Int?,
    val responseId: String,
    val replyToMessageId: String,
    val labels: Labels?,
    val fields: ArrayList<*>,
    val responses: LinkedHashMap<String, Any>,
    val preSubmit: PreSubmit?
) {
    /** The request as the conversation's form event (FormSubmitCoroutine's submit); its answers are AttributeValues, as ChatSearchViewModel.submitForm reads them. */
    @Suppress("UNCHECKED_CAST")
    fun toEvent() = FormResponseSubmitted(
        formId, formVersion, responseId, replyToMessageId, labels,
        fields as ArrayList<AttributeValue>, responses as LinkedHashMap<String, AttributeValue>, preSubmit
    )
}
