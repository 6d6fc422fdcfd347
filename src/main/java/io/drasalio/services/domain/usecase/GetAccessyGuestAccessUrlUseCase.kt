/*
 * Declares a use case whose Params hold one event id and whose result is a String.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult

interface GetAccessyGuestAccessUrlUseCase : UseCaseResult<GetAccessyGuestAccessUrlUseCase.Params, String> {
    data class Params(
        val eventId: String
    )
}
