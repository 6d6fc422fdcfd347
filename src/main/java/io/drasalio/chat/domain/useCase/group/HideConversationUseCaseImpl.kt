/*
 * Hides a conversation by forwarding its id to FirebaseRepository and returning that repository's
 * result unchanged.
 */
package io.drasalio.chat.domain.useCase.group

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.shared.common.model.Result

internal class HideConversationUseCaseImpl(
    private val firebaseRepository: FirebaseRepository,
) : HideConversationUseCase {

    override suspend operator fun invoke(
        params: HideConversationUseCase.Params,
    ): Result<String> = firebaseRepository.hideConversation(params.conversationId)

}
