/*
 * Message payload for a submitted form response: form id and optional version, reply target,
 * optional labels, fields, and responses keyed by string in insertion order.
 */
package com.belretec.messenger.chat

data class FormResponseSubmitted(val formId: String, val formVersion: Int?, val responseId: String, val replyToMessageId: String, val labels: Labels?, val fields: ArrayList<AttributeValue>, val responses: LinkedHashMap<String, AttributeValue>, val preSubmit: PreSubmit?) : BaseMessage()
