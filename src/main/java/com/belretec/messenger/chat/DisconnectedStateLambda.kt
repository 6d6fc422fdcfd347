package com.belretec.messenger.chat

internal suspend fun SocketClient.markDisconnected() {
    // Suspends until the flow's collectors accept the value.
    _connectionState.emit(ConnectionState.DISCONNECTED)
}
