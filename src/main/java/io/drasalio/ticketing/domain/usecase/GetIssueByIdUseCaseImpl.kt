/*
 * Fetches one ticket by id, limited to the owner id held in preferences, and returns it as a
 * single Issue rather than a page.
 */
package io.drasalio.ticketing.domain.usecase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.extension.flatMap
import io.drasalio.shared.common.infrastructure.error.OtherErrorResult
import io.drasalio.shared.common.infrastructure.model.mapWrapped
import io.drasalio.shared.common.model.Result
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.data.model.toUIModel
import io.drasalio.ticketing.domain.model.Issue

class GetIssueByIdUseCaseImpl(
    private val ticketsRepository: TicketingRepository,
    private val preferencesRepository: PreferencesRepository
): GetIssueByIdUseCase {
    override suspend operator fun invoke(params: String) : Result<Issue> {

       return ticketsRepository.getTicketById(
            ticketId = params,
            ownerId = preferencesRepository.targetId,
        ).mapWrapped {
            it.toUIModel()
        }.flatMap { data ->
            data.list.firstOrNull()?.let {
                Result.Success(it)
            } ?: Result.Error(OtherErrorResult.ItemNotFound(params))
        }
    }
}
