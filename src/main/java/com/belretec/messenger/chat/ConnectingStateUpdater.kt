/*
 * Moves the socket client's connection state to CONNECTING by emitting into its connectionState
 * flow.
 */
package com.belretec.messenger.chat

class ConnectingStateUpdater(val socketClient: SocketClient) {
    suspend fun run() {
        this.socketClient.connectionState.emit(ConnectionState.CONNECTING)
    }
}
