/*
 * Carries the invalid inputs and responses of a failed form submit, with value equality over both.
 */
package com.belretec.messenger.chat

class FormSubmitError(
    val invalidInputs: List<Any?>,
    val responses: LinkedHashMap<Any?, Any?>
) : ScrollRequestBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        else if (other !is FormSubmitError) return false
        else return invalidInputs == other.invalidInputs && responses == other.responses
    }

    /**
     * Hash is hash(inputs) * 31 + hash(responses), so equal objects always hash alike.
     */
    override fun hashCode() = invalidInputs.hashCode() * 31 + responses.hashCode()

    override fun toString() = "FormSubmitError(invalidInputs=$invalidInputs, responses=$responses)"
}
