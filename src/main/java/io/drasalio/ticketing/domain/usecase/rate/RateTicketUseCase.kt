/*
 * Contract for submitting a rating value and comment for a workflow.
 */
package io.drasalio.ticketing.domain.usecase.rate

import io.drasalio.shared.common.usecase.UseCaseResult

interface RateTicketUseCase : UseCaseResult<RateTicketUseCase.Params, Unit> {
    /**
     * The rating and comment are passed on as given, with no range or emptiness check in this use
     * case.
     */
    data class Params(
        val workflowId: String,
        val rating: Int,
        val comment: String
    )
}
