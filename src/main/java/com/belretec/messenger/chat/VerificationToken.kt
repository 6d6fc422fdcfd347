/*
 * Action carrying a verification token. Its toString prints Verified(token=...).
 */
package com.belretec.messenger.chat

data class VerificationToken(val token: String) : BaseAction() {
    override fun toString(): String = "Verified(token=$token)"
}
