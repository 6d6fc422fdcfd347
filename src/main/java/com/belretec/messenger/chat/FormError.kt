package com.belretec.messenger.chat

/**
 * Wraps the chat event type that caused the form failure.
 */
data class Error(val reason: ChatEventType) : FormError()
