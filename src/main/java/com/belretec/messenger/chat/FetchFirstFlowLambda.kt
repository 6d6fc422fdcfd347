/*
 * Starts the loader in the given scope and waits for it to finish. It then waits for the first
 * ConversationEndedEvent from the socket component, wrapped in a TaggedFlow with the entity key.
 * The event goes to a collector that takes the shared completed flag and the onDone callback.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class FetchFirstFlowLambda(
    private val owner: ChatComponent,
    private val loader: StringActionLambda,
    private val entityKey: String,
    private val completed: Ref.BooleanRef,
    private val onDone: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val job = scope.launch { loader() }
        // Because of the join above, this subscription starts only after the loader returns.
        // take(1) stops collecting after one event.
        job.join()
        (TaggedFlow(owner.socketComponent.eventFlowFor(ConversationEndedEvent::class), entityKey) as Flow<ConversationEndedEvent>).take(1).collect(FlagSettingCollector(completed, onDone))
    }
}
