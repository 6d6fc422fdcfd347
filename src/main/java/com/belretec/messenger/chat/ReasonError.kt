/*
 * ToggleState error that carries a reason string. Equality and hash code depend only on that
 * string, and toString prints Error(reason=...).
 */
package com.belretec.messenger.chat

public class ReasonError(public val reason: String) : ToggleState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReasonError) return false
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
