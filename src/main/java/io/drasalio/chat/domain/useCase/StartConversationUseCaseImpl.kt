/*
 * Creates a conversation by passing the id list and nullable name straight to
 * FirebaseRepository.createConversation. The String result comes back from that call unchanged.
 */
package io.drasalio.chat.domain.useCase

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.shared.common.model.Result

class StartConversationUseCaseImpl(
    private val firebaseRepository: FirebaseRepository
) : StartConversationUseCase {
    override suspend fun invoke(params: StartConversationUseCase.Params): Result<String> =
        firebaseRepository.createConversation(params.interlocutorIdList, params.name)
}
