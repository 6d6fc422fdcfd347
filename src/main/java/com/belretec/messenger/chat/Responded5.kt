/*
 * Outcome wrapping a map of responses. Two instances are equal when their maps are equal, and
 * hashing and the Responded(...) text also come from the map.
 */
package com.belretec.messenger.chat

class Responded5(val responses: LinkedHashMap<*, *>) : Outcome() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Responded5) return false

        if (responses != other.responses) return false

        return true
    }

    override fun hashCode(): Int {
        return responses.hashCode()
    }

    override fun toString(): String {
        return "Responded(responses=$responses)"
    }
}
