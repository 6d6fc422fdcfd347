/*
 * Screen state describing a failed command by its id, timestamp and failure detail.
 */
package com.belretec.messenger.chat

data class SessionError(
    val commandId: String,
    val timestamp: String,
    val reason: FailureDetail
) : ScreenState()
