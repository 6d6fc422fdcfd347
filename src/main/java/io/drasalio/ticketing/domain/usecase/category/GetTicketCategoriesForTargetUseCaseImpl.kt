/*
 * Loads the ticket categories for the target id stored in preferences and maps each repository
 * item to its UI model, keeping the result's Success or Error shape.
 */
package io.drasalio.ticketing.domain.usecase.category

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.data.model.toUIModel
import io.drasalio.ticketing.domain.model.IssueCategory

class GetTicketCategoriesForTargetUseCaseImpl(
    private val ticketingRepository: TicketingRepository,
    private val preferenceRepository: PreferencesRepository,
) : GetTicketCategoriesForTargetUseCase {

    /**
     * An error keeps its cause and maps any partial data it carries; with no data it passes null
     * on, not an empty list.
     */
    override suspend fun invoke(): Result<List<IssueCategory>> =
        when (val result = ticketingRepository.getTicketCategories(preferenceRepository.targetId)) {
            is Result.Success -> Result.Success(result.data.items.map { it.toUIModel() })
            is Result.Error -> Result.Error(result.error, result.data?.items?.map { it.toUIModel() })
        }
}
