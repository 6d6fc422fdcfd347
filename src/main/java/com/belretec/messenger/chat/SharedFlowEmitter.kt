/*
 * Emits an ErrorState5 wrapping the event on the store's update flow.
 */
package com.belretec.messenger.chat

class SharedFlowEmitter(
    private val owner: ChatStateStore,
    private val event: ChatEventType,
) {
    suspend fun emit() {
        owner.updateFlow.emit(ErrorState5(event))
    }
}
