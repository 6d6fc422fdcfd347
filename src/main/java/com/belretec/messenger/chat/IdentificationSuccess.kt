/*
 * Wraps a verification token as a UI state; two states are equal when their identifications are
 * equal, and the hash uses only the identification's token.
 */
package com.belretec.messenger.chat

class IdentificationSuccess : UiState {
    val identification: VerificationToken

    constructor(identification: VerificationToken) : super() {
        this.identification = identification
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdentificationSuccess) return false
        if (identification != other.identification) return false
        return true
    }

    override fun hashCode(): Int {
        return identification.token.hashCode()
    }

    override fun toString(): String {
        return "Success(identification=$identification)"
    }
}
