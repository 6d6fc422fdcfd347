/*
 * Message carrying the answers submitted for a form: the id of the message it replies to, the
 * response and form ids, and a map of responses. Equality and hashing use all four fields, and
 * maps compare by their entries whatever their implementation.
 */
package com.belretec.messenger.chat

class FormResponseAccepted constructor(
    val replyToMessageId: String,
    val responseId: String,
    val responses: Map<*, *>,
    val formId: String
) : BaseMessage() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this is an is-check and not a class comparison, a subclass instance can compare
        // equal.
        if (other !is FormResponseAccepted) return false

        if (replyToMessageId != other.replyToMessageId) return false
        if (responseId != other.responseId) return false
        if (formId != other.formId) return false
        if (responses != other.responses) return false

        return true
    }

    override fun hashCode(): Int {
        var result = replyToMessageId.hashCode()
        result = 31 * result + responseId.hashCode()
        result = 31 * result + formId.hashCode()
        result = 31 * result + responses.hashCode()
        return result
    }

    override fun toString(): String =
        "FormResponseAccepted(replyToMessageId=$replyToMessageId, responseId=$responseId, formId=$formId, " +
            "responses=$responses)"
}
