/*
 * SealedState error that wraps a Throwable and delegates equality and hash code to it. Throwable
 * itself does not override equals, so unless a subclass does, two separate failures are never
 * equal.
 */
package com.belretec.messenger.chat

public class ThrowableErrorState(public val reason: Throwable) : SealedState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThrowableErrorState) return false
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
