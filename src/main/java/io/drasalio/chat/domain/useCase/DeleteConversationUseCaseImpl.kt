/*
 * Deletes a conversation by passing the given String straight to
 * FirebaseRepository.deleteConversation and returning its Result unchanged, with no checks of its
 * own.
 */
package io.drasalio.chat.domain.useCase

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.shared.common.model.Result

class DeleteConversationUseCaseImpl(
    private val firebaseRepository: FirebaseRepository
) : DeleteConversationUseCase {
    override suspend operator fun invoke(params: String): Result<Unit> {
        return firebaseRepository.deleteConversation(params)
    }
}
