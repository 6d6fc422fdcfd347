/*
 * Wraps a claimed identity as a search item with a short toString.
 */
package com.belretec.messenger.chat

data class IdentificationSuccess2(
    val identification: ClaimedIdentity,
) : SearchItem() {
    override fun toString(): String = "Success(identification=$identification)"
}
