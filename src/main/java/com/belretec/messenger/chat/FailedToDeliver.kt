/*
 * UI effect that reports a failed delivery, carrying its timestamp as a string.
 */
package com.belretec.messenger.chat

data class FailedToDeliver(
    val timestamp: String
) : UiEffect()
