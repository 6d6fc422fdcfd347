/*
 * Turns the repository's stream of Firestore document snapshots for one conversation into a stream
 * of ConversationDto. The success or error shape of the repository's result is kept as it was.
 */
package io.drasalio.chat.domain.useCase.messages

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.chat.data.model.firestore.ConversationDto
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/** The signed-in user's own entry of a conversation (unread count, mute flag), on each change. */
class ObserveUserMessagesUseCaseImpl(
    private val firebaseRepository: FirebaseRepository,
) : ObserveUserMessagesUseCase {
    /**
     * On error, any flow the error still carries is converted too, so a caller can keep observing
     * while it reports the error.
     */
    override suspend fun invoke(params: ObserveUserMessagesUseCase.Params): Result<Flow<ConversationDto>> =
        when (val result = firebaseRepository.observeUserMessages(params.conversationId)) {
            is Result.Success -> Result.Success(result.data.toConversations())
            is Result.Error -> Result.Error(result.error, result.data?.toConversations())
        }

    /**
     * Snapshots that toObject can't map, where it returns null, are dropped rather than emitted.
     * The dto's id is set from the snapshot's document id.
     */
    private fun Flow<com.google.firebase.firestore.DocumentSnapshot>.toConversations() =
        mapNotNull { snapshot -> snapshot.toObject(ConversationDto::class.java)?.apply { id = snapshot.id } }
}
