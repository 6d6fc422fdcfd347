/*
 * UI effect that carries only a timestamp string.
 */
package com.belretec.messenger.chat

data class Seen(
    val timestamp: String
) : UiEffect()
