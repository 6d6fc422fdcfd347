/*
 * Declares the input for loading person details of a conversation's participants and, optionally,
 * its sender.
 */
package io.drasalio.chat.domain.useCase.conversations

import io.drasalio.shared.common.usecase.UseCaseResult

interface FetchConversationParticipantsDetailsUseCase :
    UseCaseResult<FetchConversationParticipantsDetailsUseCase.Params, Unit> {

    data class Params(
        val participants: List<String>,
        val sender: String?,
    )
}
