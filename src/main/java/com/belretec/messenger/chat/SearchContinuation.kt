/*
 * Suspend callback that reports the owner component's connection status by delegating to its
 * isConnected.
 */
package com.belretec.messenger.chat

class SearchContinuation(private val owner: ChatComponent) {
    suspend operator fun invoke() = owner.isConnected()
}
