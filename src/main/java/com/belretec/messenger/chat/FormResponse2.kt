/*
 * Holds one form reply: field definitions, answers keyed in insertion order, optional labels and
 * pre-submit data.
 */
package com.belretec.messenger.chat

data class FormResponse2(
    val formId: String,
    val formVersion: Int?,
    val responseId: String,
    val replyToMessageId: String,
    val labels: Labels?,
    val fields: List<FormField>,
    val responses: LinkedHashMap<String, FormValue>,
    val preSubmit: PreSubmit?
)
