/*
 * Folds each batch of change vectors into a persistent map keyed by id, held in the shared
 * AtomicReference. It then sends the map's full current values downstream, not just the batch. The
 * reference must hold a non-null map before the first emit, or the !! throws.
 */
package io.drasalio.chat.data

import com.google.firebase.firestore.DocumentChange
import io.drasalio.chat.data.model.ConversationChangeVector
import java.util.concurrent.atomic.AtomicReference
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.mutate
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationsRepositoryImplCreateVectorStateCacheFlowClosure1x1(
    private val vectors: AtomicReference<PersistentMap<String, ConversationChangeVector>?>,
    private val collector: FlowCollector<Collection<ConversationChangeVector>>,
) : FlowCollector<List<ConversationChangeVector>> {
    override suspend fun emit(value: List<ConversationChangeVector>) {
        vectors.set(vectors.get()!!
            .mutate { state ->
                value.forEach { change ->
                    when(change.changeType) {
                        // An added or modified vector is inserted or replaced by id. Within one
                        // batch, the last change for an id wins.
                        DocumentChange.Type.ADDED, DocumentChange.Type.MODIFIED -> {
                            state[change.id] = change
                        }
                        // Removing an id that is not present leaves the map unchanged. For
                        // example, state {a} with batch [ADDED b, REMOVED a] becomes {b}.
                        DocumentChange.Type.REMOVED -> {
                            state.remove(change.id)
                        }
                    }
                }
            })
        // Reads back the map just stored and emits all of its values.
        collector.emit(vectors.get()!!.values)
    }
}
