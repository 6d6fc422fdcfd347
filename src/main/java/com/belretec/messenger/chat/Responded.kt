/*
 * Entity holding a single answer string; its equality, hash code and toString all derive only from
 * that answer.
 */
package com.belretec.messenger.chat

class Responded constructor(val answer: String) : BaseEntity() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Responded) return false

        if (answer != other.answer) return false

        return true
    }

    override fun hashCode(): Int {
        return answer.hashCode()
    }

    override fun toString(): String = "Responded(answer=$answer)"
}
