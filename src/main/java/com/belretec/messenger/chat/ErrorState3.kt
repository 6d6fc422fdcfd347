/*
 * FormBase state carrying an error reason; two instances are equal, and hash alike, exactly when
 * their reason strings match, and they print as Error(reason=...).
 */
package com.belretec.messenger.chat

class ErrorState3(val reason: String) : FormBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState3) return false
        if (reason != other.reason) return false
        return true
    }

    override fun hashCode(): Int {
        return reason.hashCode()
    }

    override fun toString(): String {
        return "Error(reason=$reason)"
    }
}
