/*
 * Event that carries the chat event type explaining why a form failed.
 */
package com.belretec.messenger.chat

data class FormError(val reason: ChatEventType) : EventBase()
