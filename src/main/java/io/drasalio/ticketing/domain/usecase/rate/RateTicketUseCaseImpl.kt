/*
 * Sends a RATE_TICKET command for a workflow through the repository and, only on success, waits
 * through AwaitEventFeedbackUseCase on the returned data. Either outcome is reduced to a Unit
 * result, and an error result carries its error but no data.
 */
package io.drasalio.ticketing.domain.usecase.rate

import io.drasalio.core.extensions.invoke
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.extension.toEmptyResult
import io.drasalio.shared.common.model.Result
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.data.model.RequestTicketRatingDto
import io.drasalio.ticketing.data.model.TicketRatingDto

class RateTicketUseCaseImpl(
    private val ticketsRepository: TicketingRepository,
    private val awaitEventFeedbackUseCase: AwaitEventFeedbackUseCase
) : RateTicketUseCase {

    override suspend fun invoke(params: RateTicketUseCase.Params): Result<Unit> {
        // The command name is fixed here; workflowId goes on the request itself, while rating and
        // comment go into the nested TicketRatingDto.
        val response = ticketsRepository.rateTicket(
            RequestTicketRatingDto(
                params.workflowId,
                "RATE_TICKET",
                TicketRatingDto(
                    params.rating,
                    params.comment
                )
            )
        )
        // On success, wait for the command's event feedback before reporting the result
        val result: Result<*> = when (response) {
            is Result.Success -> awaitEventFeedbackUseCase(response.data)
            is Result.Error -> Result.Error<Unit>(response.error)
        }
        // The result is declared Result<*> so that the feedback result and the error branch fit
        // one variable, and toEmptyResult then turns it into Result<Unit>.
        return result.toEmptyResult()
    }
}
