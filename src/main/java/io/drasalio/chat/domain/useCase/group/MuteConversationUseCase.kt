/*
 * Declares muting or unmuting a conversation, selected by the mute flag, with a String result.
 */
package io.drasalio.chat.domain.useCase.group

import io.drasalio.shared.common.usecase.UseCaseResult

interface MuteConversationUseCase : UseCaseResult<MuteConversationUseCase.Params, String> {

    data class Params(
        val conversationId: String,
        val mute: Boolean,
    )
}
