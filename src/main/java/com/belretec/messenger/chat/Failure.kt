/*
 * Failure is an Outcome holding submitted attribute responses and a map of invalid inputs,
 * compared by value; the single-argument constructor leaves invalidInputs empty.
 */
package com.belretec.messenger.chat

class Failure(
    val responses: Map<String, AttributeValue>,
    val invalidInputs: Map<String, Any>
) : Outcome() {
    constructor(responses: LinkedHashMap<String, AttributeValue>) : this(
        responses,
        emptyMap()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Failure

        if (responses != other.responses) return false
        if (invalidInputs != other.invalidInputs) return false

        return true
    }

    /**
     * Combines both maps with the usual 31 multiplier, so Failures that are equal by equals hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = responses.hashCode()
        result = 31 * result + invalidInputs.hashCode()
        return result
    }

    override fun toString(): String =
        "Failure(responses=$responses, invalidInputs=$invalidInputs)"
}
