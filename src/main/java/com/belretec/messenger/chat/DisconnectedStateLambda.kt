/*
 * Publishes DISCONNECTED through the socket client's connection state.
 */
package com.belretec.messenger.chat

internal suspend fun SocketClient.markDisconnected() {
    connectionState.emit(ConnectionState.DISCONNECTED)
}
