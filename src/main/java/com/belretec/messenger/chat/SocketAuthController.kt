package com.belretec.messenger.chat

import kotlinx.coroutines.flow.MutableSharedFlow

public class SocketAuthController(
    val socketComponent: SocketComponent,
    val authComponent: AuthComponent
) {
    internal val events = MutableSharedFlow<SocketEvent>()

    public suspend fun sendAuthenticate(name: String, email: String) {
        // Listeners see Connecting before the identity request is sent.
        events.emit(SocketEvent.Connecting)
        val identity = ClaimedIdentity(name, email)
        authComponent.requestIdentity(identity)
    }
}
