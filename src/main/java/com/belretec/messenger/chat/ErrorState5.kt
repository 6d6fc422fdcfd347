/*
 * Marker state holding an error reason as a chat event type.
 */
package com.belretec.messenger.chat

data class ErrorState5(val reason: ChatEventType) : AbstractMarker() {
    override fun toString(): String = "Error(reason=$reason)"
}
