/*
 * Pairs a new FormValidity with a ChatEvent, and getContent returns that event.
 */
package com.belretec.messenger.chat

data class RespondableMessageStateChange(val newState: FormValidity, val message: ChatEvent): ContentSource() {
    override fun getContent(): ChatEvent = message
}
