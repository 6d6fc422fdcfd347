/*
 * Value message that ties a list of failed validations and a map of submitted responses to a
 * reply-to message id and a response id, compared field by field.
 */
package com.belretec.messenger.chat

import java.util.ArrayList

class FormValidationFailed(
    internal val replyToMessageId: String,
    internal val responseId: String,
    internal val failedValidations: ArrayList<FailedValidation>,
    internal val responses: Map<String, AttributeValue>
) : BaseMessage() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormValidationFailed) return false

        if (replyToMessageId != other.replyToMessageId) return false
        if (responseId != other.responseId) return false
        // ArrayList equality is ordered, so the same failures in another order count as different;
        // the map comparison ignores entry order.
        if (failedValidations != other.failedValidations) return false
        if (responses != other.responses) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the four field hashes as ((a*31 + b)*31 + c)*31 + d, over the same fields equals
        // compares.
        var result = replyToMessageId.hashCode()
        result = 31 * result + responseId.hashCode()
        result = 31 * result + failedValidations.hashCode()
        result = 31 * result + responses.hashCode()
        return result
    }

    override fun toString(): String {
        return "FormValidationFailed(replyToMessageId=$replyToMessageId, responseId=$responseId, failedValidations=$failedValidations, responses=$responses)"
    }
}
