package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

public class SocketAuthController(
    val socketComponent: SocketComponent,
    val authComponent: AuthComponent
) {
    internal val events = MutableSharedFlow<UiState2>()

    public suspend fun sendAuthenticate(name: String, email: String) {
        // Listeners see Connecting before the identity request is sent.
        events.emit(EmptyState2.instance)
        val identity = ClaimedIdentity(name, email)
        (authComponent as VerificationController).pendingResult = identity
        socketComponent.sendIdentity(identity)
    }

    /** Maps the socket's connection and verification into [events] while [scope] lives (the claim identity view model starts it). */
    public fun start(scope: CoroutineScope) {
        scope.launch { socketComponent.observeDebouncedState().collect(StateMappingCollector(this@SocketAuthController)) }
    }
}
