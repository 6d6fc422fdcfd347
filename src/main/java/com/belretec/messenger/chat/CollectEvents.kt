/*
 * Suspends while collecting every BaseEntity2 event from the store's socket, which must be a
 * SocketClient, into a VerificationResultCollector bound to the same store.
 */
package com.belretec.messenger.chat

class CollectEvents(private val store: SocketComponent) {
    suspend fun invoke() {
        (store.wrappedSocket as SocketClient).eventsOfType(BaseEntity2::class).collect(VerificationResultCollector(
            store))
    }
}
