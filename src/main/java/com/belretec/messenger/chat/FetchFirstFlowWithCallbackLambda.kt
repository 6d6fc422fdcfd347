package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Same pattern as the plain variant, but waits for an identified update and passes a result.
 */
class FetchFirstFlowWithCallbackLambda(
    private val owner: ChatComponent,
    private val loader: Function1<Any?, Any?>,
    private val entityKey: String,
    private val completed: Ref.BooleanRef,
    private val onResult: Function1<Any?, Any?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val job = scope.launch { callbackFlowSetup(loader) }
        // Waiting here keeps the collector from subscribing before setup completes.
        job.join()
        // take(1) ends collection after one matching event, so the callback fires at most once.
        owner.socketComponent.eventFlowFor(IdentifiedUpdate::class).withTag(entityKey).take(1).collect(FlagSettingSuspendCollector(completed, onResult))
    }
}
