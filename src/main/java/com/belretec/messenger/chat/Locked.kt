/*
 * Message state holding a message with optional email and name, compared and hashed by all three
 * fields.
 */
package com.belretec.messenger.chat

class Locked(
    val message: String,
    val email: String?,
    val name: String?,
): MessageStateType() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Locked) return false
        if (message != other.message) return false
        if (email != other.email) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        // A null email or name adds 0 at its step, so states with the same message and both fields
        // null hash alike.
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Locked(message=$message, email=$email, name=$name)"
    }
}
