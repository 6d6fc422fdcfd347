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
)
