/*
 * Hands the conversation id and message from the params to the repository's sendMessage. It
 * returns that Result as it is and adds no checks of its own.
 */
package io.drasalio.chat.domain.useCase.messages

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.shared.common.model.Result

class SendMessageUseCaseImpl(
    private val firebaseRepository: FirebaseRepository,
) : SendMessageUseCase {
    override suspend fun invoke(params: SendMessageUseCase.Params): Result<Unit> =
        firebaseRepository.sendMessage(params.conversationId, params.message)
}
