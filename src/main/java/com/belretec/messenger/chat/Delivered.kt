/*
 * UI effect that holds a timestamp string, with data-class equality and copying.
 */
package com.belretec.messenger.chat

data class Delivered(val timestamp: String) : UiEffect()
