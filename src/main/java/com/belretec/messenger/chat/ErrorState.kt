/*
 * A Status that carries a failure reason string, with equality and hashing based only on that
 * reason.
 */
package com.belretec.messenger.chat

public class ErrorState(public val reason: String) : Status() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false

        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int = reason.hashCode()

    override fun toString(): String = "Error(reason=$reason)"
}
