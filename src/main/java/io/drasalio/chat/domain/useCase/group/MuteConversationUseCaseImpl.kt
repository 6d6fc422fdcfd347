/*
 * Passes the conversation id and mute flag straight to FirebaseRepository, so true and false both
 * go through muteConversation and its result is returned unchanged.
 */
package io.drasalio.chat.domain.useCase.group

import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.shared.common.model.Result

internal class MuteConversationUseCaseImpl(
    private val firebaseRepository: FirebaseRepository,
) : MuteConversationUseCase {

    override suspend operator fun invoke(
        params: MuteConversationUseCase.Params,
    ): Result<String> {
        return firebaseRepository.muteConversation(
            conversationId = params.conversationId,
            mute = params.mute,
        )
    }

}
