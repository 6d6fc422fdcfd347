/*
 * Suspends to emit null through the owning WebSocketMessageCollector.
 */
package com.belretec.messenger.chat

class FlowCollectContinuation3(
    private val owner: WebSocketMessageCollector,
) {
    suspend fun invokeSuspend() {
        owner.emit(null)
    }
}
