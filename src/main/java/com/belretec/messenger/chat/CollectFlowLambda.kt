/*
 * Suspend lambda that collects the socket component's debounced state into a StateMappingCollector
 * built on the same controller.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope

class CollectFlowLambda(val lifecycleOwner: SocketAuthController): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.socketComponent.observeDebouncedState().collect(StateMappingCollector(lifecycleOwner))
    }
}
