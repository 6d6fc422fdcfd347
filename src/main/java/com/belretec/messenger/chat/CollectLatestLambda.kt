/*
 * Builds a flow driven by CollectArticlesFlow over the owner's ping component and hands each value
 * to a new ConnectionStateCollector. collectLatest cancels unfinished handling when a newer value
 * arrives, and each value must be a FallbackConfig or the cast throws.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

class CollectLatestLambda(private val owner: SocketComponent) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        flow<Any?> { CollectArticlesFlow(owner.pingComponent).invoke(this) }
            .collectLatest { ConnectionStateCollector(owner).collect(it as FallbackConfig) }
    }
}
