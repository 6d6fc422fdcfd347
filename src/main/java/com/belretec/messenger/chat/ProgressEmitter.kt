/*
 * Emits a fixed count into the store's unreadCount flow, suspending until the flow accepts it.
 */
package com.belretec.messenger.chat

class ProgressEmitter(
    private val stateHolder: UnreadMessagesStore,
    private val value: Int
) {
    suspend fun emit() {
        stateHolder.unreadCount.emit(value)
    }
}
