/*
 * Fetches every ticket category from the ticketing repository and maps each item to its UI model.
 */
package io.drasalio.ticketing.domain.usecase.category

import io.drasalio.shared.common.model.Result
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.data.model.toUIModel
import io.drasalio.ticketing.domain.model.IssueCategory

class GetAllCategoriesUseCaseImpl(
    private val ticketingRepository: TicketingRepository,
) : GetAllCategoriesUseCase {

    /**
     * No target id is passed here. On Error any partial items are mapped too, and absent data
     * stays null.
     */
    override suspend fun invoke(): Result<List<IssueCategory>> =
        when (val result = ticketingRepository.getAllCategories()) {
            is Result.Success -> Result.Success(result.data.items.map { it.toUIModel() })
            is Result.Error -> Result.Error(result.error, result.data?.items?.map { it.toUIModel() })
        }
}
