package com.belretec.messenger.chat

/**
 * A form submission result carrying the chat event type that caused the failure.
 */
data class UploadError(
    val reason: ChatEventType,
) : FormSubmissionResult() {

    override fun toString(): String = "Error(reason=$reason)"
}
