/*
 * Declares conversation creation from interlocutor ids and an optional name, yielding a String
 * result.
 */
package io.drasalio.chat.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResult

interface StartConversationUseCase : UseCaseResult<StartConversationUseCase.Params, String> {

    data class Params(
        val interlocutorIdList: List<String>,
        val name: String?
    )
}
