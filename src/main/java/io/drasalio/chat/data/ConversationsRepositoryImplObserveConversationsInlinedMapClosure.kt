/*
 * Re-emits each collection of vectors as a list sorted by latest message time, newest first.
 */
package io.drasalio.chat.data

import io.drasalio.chat.data.model.ConversationChangeVector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Instant

class ConversationsRepositoryImplObserveConversationsInlinedMapClosure(
    private val source: Flow<Collection<ConversationChangeVector>>
) : Flow<List<ConversationChangeVector>> {
    /**
     * Vectors with no latestMessageInfo or timestamp count as DISTANT_PAST and go last. For
     * example, 5, null, 9 becomes 9, 5, null.
     */
    override suspend fun collect(collector: FlowCollector<List<ConversationChangeVector>>) =
        source.collect { value ->
            collector.emit(
                value.sortedByDescending { it.latestMessageInfo?.timestamp ?: Instant.DISTANT_PAST }
            )
        }
}
