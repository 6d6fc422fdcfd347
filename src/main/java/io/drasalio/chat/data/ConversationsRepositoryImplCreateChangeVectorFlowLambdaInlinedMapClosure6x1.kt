/*
 * Wraps a Firestore snapshot flow and turns each snapshot's documentChanges (not its full document
 * set) into a list of ConversationDto. Every upstream snapshot produces exactly one emission,
 * which is an empty list if nothing could be mapped.
 */
package io.drasalio.chat.data

import com.google.firebase.firestore.QuerySnapshot
import io.drasalio.chat.data.model.firestore.ConversationDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow оболочка для QuerySnapshot → ConversationDto
 */
class ConversationsRepositoryImplCreateChangeVectorFlowLambdaInlinedMapClosure6x1(
    private val source: Flow<QuerySnapshot>
) : Flow<List<ConversationDto>> {
    override suspend fun collect(collector: FlowCollector<List<ConversationDto>>) =
        source.collect { value ->
            collector.emit(
                value.documentChanges.mapNotNull { change ->
                    // документы, которые не удалось разобрать, пропускаются
                    try {
                        // toObject builds a new DTO for each change. If it throws, the catch below
                        // returns null and mapNotNull drops that change.
                        change.document.toObject(ConversationDto::class.java).apply {
                            // The id and the change type come from the change rather than the
                            // document fields, so they are written onto the mapped object
                            // afterwards.
                            this.id = change.document.id
                            this.changeType = change.type
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
            )
        }
}
