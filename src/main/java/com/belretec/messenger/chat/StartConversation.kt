/*
 * Data entity for starting a conversation with an origin and an optional language. Its equals,
 * hashCode and toString also cover a timestamp slot that is null, so only origin and language
 * decide equality.
 */
package com.belretec.messenger.chat

data class StartConversation(
    val origin: String,
    val language: String?
) : BaseEntity2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartConversation) return false
        if (origin != other.origin) return false
        if (language != other.language) return false
        // The timestamp is always null on both sides
        if ((null as Any?) != (null as Any?)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = origin.hashCode()
        result = 31 * result + (language?.hashCode() ?: 0)
        // A constant 0 stands in for the null timestamp and keeps hashCode consistent with equals.
        // For origin "a" and a null language: 97, then 31*97+0 = 3007, then 31*3007+0 = 93217.
        result = 31 * result + (0)
        return result
    }

    override fun toString(): String {
        return "StartConversation(origin=$origin, language=$language, timestamp=${null})"
    }
}
