/*
 * Contract for loading the voters of one answer in a poll, identified by both ids.
 */
package io.drasalio.people.domain.usecase.lists

import io.drasalio.core.presentation.model.participant.ParticipantViewItem
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetPollVotersUseCase: UseCaseResult<GetPollVotersUseCase.Params, List<ParticipantViewItem>>{
    data class Params(val pollId: String, val answerId:String)
}
