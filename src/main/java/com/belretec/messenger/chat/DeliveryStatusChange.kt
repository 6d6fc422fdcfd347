/*
 * Content source pairing a chat event with its new delivery state.
 */
package com.belretec.messenger.chat

data class DeliveryStatusChange internal constructor(
    val newDeliveryState: UiEffect,
    val message: ChatEvent
) : ContentSource() {
    override fun getContent(): ChatEvent = message
}
