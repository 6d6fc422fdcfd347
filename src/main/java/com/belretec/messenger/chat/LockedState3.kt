/*
 * Outcome holding a map of responses, compared and hashed by that map alone, so two instances with
 * equal maps are equal.
 */
package com.belretec.messenger.chat

class LockedState3(val responses: Map<*, *>) : Outcome() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LockedState3) return false
        if (responses != other.responses) return false
        return true
    }

    override fun hashCode(): Int {
        return responses.hashCode()
    }

    override fun toString(): String {
        return "Locked(responses=$responses)"
    }
}
