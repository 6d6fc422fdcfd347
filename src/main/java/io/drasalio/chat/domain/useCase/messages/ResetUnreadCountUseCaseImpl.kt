/*
 * Passes the conversation id straight to the repository's resetUnreadCount and returns its result
 * unchanged.
 */
package io.drasalio.chat.domain.useCase.messages

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.shared.common.model.Result

class ResetUnreadCountUseCaseImpl(
    private val firebaseRepository: FirebaseRepository,
) : ResetUnreadCountUseCase {
    override suspend fun invoke(params: String): Result<Unit> =
        firebaseRepository.resetUnreadCount(params)
}
