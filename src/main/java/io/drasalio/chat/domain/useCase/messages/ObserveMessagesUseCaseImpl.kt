/*
 * Turns the repository's Firestore snapshot stream for one conversation into a stream of message
 * view items. invoke asks the repository for the snapshot flow and returns the mapped flow in the
 * same Success or Error shape it received. Each emission carries only the snapshot's document
 * changes, not the whole result set. These become DTOs, each sender is looked up, and then
 * duplicate ids are dropped and the list is ordered newest first.
 */
package io.drasalio.chat.domain.useCase.messages

import com.google.firebase.firestore.QuerySnapshot

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.chat.data.model.firestore.MessageDto
import io.drasalio.chat.presentation.model.MessageViewItem
import io.drasalio.chat.presentation.model.UserViewItem
import io.drasalio.chat.presentation.model.toUIModel
import io.drasalio.core.domain.useCase.GetPersonUseCase
import io.drasalio.core.extensions.EMPTY
import io.drasalio.shared.common.model.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveMessagesUseCaseImpl(
    private val firebaseRepository: FirebaseRepository,
    internal val getPersonUseCase: GetPersonUseCase,
) : ObserveMessagesUseCase {
    override suspend fun invoke(
        params: ObserveMessagesUseCase.Params
    ): Result<Flow<List<MessageViewItem>>> {
        return when (val task = firebaseRepository.observeMessages(params.conversationId)) {
            is Result.Success -> {
                val snapshotFlow = task.data
                Result.Success(snapshotFlow.mapToMessageItems())
            }

            is Result.Error -> {
                val snapshotFlow = task.data
                // On error the repository may still supply a flow; it is mapped when present and
                // passed on as null otherwise, next to the original error.
                Result.Error(task.error, snapshotFlow?.mapToMessageItems())
            }
        }
    }

    private fun Flow<QuerySnapshot>.mapToMessageItems(): Flow<List<MessageViewItem>> {
        return this.map { documentSnapshot ->
            documentSnapshot.documentChanges.mapNotNull { documentChange ->
                documentChange.document.toObject(MessageDto::class.java)?.apply {
                    // The id and change type come from the document change rather than from the
                    // stored fields, and a document that fails to convert is dropped by
                    // mapNotNull.
                    this.id = documentChange.document.id
                    this.changeType = documentChange.type
                }
            }
        }.map {
            // One sender lookup runs per message, one after another, on every emission. A failed
            // lookup still yields the message, with an empty first name and no avatar.
            it.map { dto ->
                val result = getPersonUseCase.getPersonById(dto.senderId)
                when (result) {
                    is Result.Success -> dto.toUIModel(
                        UserViewItem(
                            id = dto.senderId,
                            firstName = result.data.firstName,
                            avatarUrl = result.data.avatarUrl,
                            false,
                        )
                    )
                    else -> dto.toUIModel(
                        UserViewItem(
                            id = dto.senderId,
                            firstName = String.EMPTY,
                            avatarUrl = null,
                            false,
                        )
                    )
                }
            }
        }.map { messages ->
            messages.distinctBy { message -> message.id }
                .sortedByDescending { it.createdAtDate }
        }
    }
}
