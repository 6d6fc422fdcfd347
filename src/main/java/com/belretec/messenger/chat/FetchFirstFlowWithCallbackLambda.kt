/*
 * Works like the ConversationEndedEvent variant, but here the event is an IdentifiedUpdate wrapped
 * in a NamedFlow with the entity key. The loader is a plain suspend function. The single event
 * goes to a suspend-aware collector that takes the completed flag and the suspending onResult
 * callback.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class FetchFirstFlowWithCallbackLambda(
    private val owner: ChatComponent,
    private val loader: suspend () -> Unit,
    private val entityKey: String,
    private val completed: Ref.BooleanRef,
    private val onResult: suspend () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val job = scope.launch { loader() }
        // The join means the update stream is subscribed only after the loader has completed.
        // take(1) ends the wait after the first update.
        job.join()
        (NamedFlow(owner.socketComponent.eventFlowFor(IdentifiedUpdate::class), entityKey) as Flow<IdentifiedUpdate>).take(1).collect(FlagSettingSuspendCollector(completed, onResult))
    }
}
