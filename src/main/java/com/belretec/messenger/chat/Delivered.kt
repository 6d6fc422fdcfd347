package com.belretec.messenger.chat

/**
 * Effect carrying the delivery timestamp as text.
 */
internal data class Delivered(val timestamp: String) : UiEffect()
