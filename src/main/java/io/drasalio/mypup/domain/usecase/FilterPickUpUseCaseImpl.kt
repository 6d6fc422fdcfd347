/*
 * Searches pick-up points through the repository after normalizing the filter text. A missing or
 * whitespace-only filter returns an empty page without calling the repository.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.mypup.domain.model.common.PickUpPoint
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

internal class FilterPickUpUseCaseImpl(private val repo: MyPupRepository) : FilterPickUpUseCase {

    override suspend fun invoke(params: FilterPickUpUseCase.Params): Result<PagingWrapper<PickUpPoint>> {
        // Trims the filter and collapses null or empty results to "". For example, "  Brno "
        // becomes "Brno", while "   " becomes "".
        val filter = params.filter?.updateFilter() ?: ""
        // A blank filter gives Success with an empty list and zero, so callers get an empty page
        // rather than an error.
        return if (filter.isValid()) repo.filterPickUpPlaces(
            filter = filter,
            page = params.page,
            size = params.size
        ) else Result.Success(PagingWrapper(emptyList(), 0))
    }

    private fun String.updateFilter(): String? {
        val updatedFilter = trim()
        return if (updatedFilter.isNotEmpty()) updatedFilter else null
    }

    private fun String.isValid() = isNotBlank()
}
