/*
 * Emits the store's current state into its stateFlow.
 */
package com.belretec.messenger.chat

class StateEmitter(private val holder: ConversationStore) {
    suspend fun emit() {
        this.holder.stateFlow.emit(this.holder.state)
    }
}
