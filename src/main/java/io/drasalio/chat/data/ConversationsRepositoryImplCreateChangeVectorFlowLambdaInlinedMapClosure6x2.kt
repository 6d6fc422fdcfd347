/*
 * Converts each batch of DTOs with toUIModel and keeps only the vectors that have at least one
 * participant id. Each upstream list gives one downstream list, which may be empty.
 */
package io.drasalio.chat.data

import io.drasalio.chat.data.model.ConversationChangeVector
import io.drasalio.chat.data.model.firestore.ConversationDto
import io.drasalio.chat.data.model.firestore.toUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow оболочка для ConversationDto → ChangeVector (без пустых participantIds)
 */
class ConversationsRepositoryImplCreateChangeVectorFlowLambdaInlinedMapClosure6x2(
    private val source: Flow<List<ConversationDto>>
) : Flow<List<ConversationChangeVector>> {
    /**
     * Input order is kept. The filter runs after conversion, so it tests the converted
     * participantIds.
     */
    override suspend fun collect(collector: FlowCollector<List<ConversationChangeVector>>) =
        source.collect { value ->
            collector.emit(
                value
                    .map(ConversationDto::toUIModel)
                    .filter { it.participantIds.isNotEmpty() }
            )
        }
}
