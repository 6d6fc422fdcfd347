/*
 * Declares a use case that takes an event id and returns a Result of participant view items.
 */
package io.drasalio.people.domain.usecase.lists

import io.drasalio.core.presentation.model.participant.ParticipantViewItem
import io.drasalio.shared.common.usecase.UseCaseResult

import kotlin.jvm.JvmInline

interface GetEventParticipantsUseCase : UseCaseResult<GetEventParticipantsUseCase.Params, List<ParticipantViewItem>> {

    /**
     * As a value class, Params must keep exactly one property.
     */
    @JvmInline
    value class Params(
        val eventId: String,
    )
}
