/*
 * Disconnects the socket component whenever it collects FallbackConfig.INSTANCE; it does nothing
 * for any other value.
 */
package com.belretec.messenger.chat

class ConnectionStateCollector(private val repository: SocketComponent) {

    suspend fun collect(result: FallbackConfig) {
        if (result == FallbackConfig.INSTANCE) {
            repository.disconnect()
        }
    }
}
