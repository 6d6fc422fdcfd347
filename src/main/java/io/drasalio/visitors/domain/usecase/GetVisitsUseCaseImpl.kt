/*
 * Builds a Pager over the host's visits and always wraps it in Result.Success. Building the Pager
 * does not call the repository.
 */
package io.drasalio.visitors.domain.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import io.drasalio.shared.common.model.Result
import io.drasalio.visitors.domain.VisitorsRepository
import io.drasalio.visitors.presentation.model.VisitInfo

class GetVisitsUseCaseImpl(private val repo: VisitorsRepository) : GetVisitsUseCase {
    override suspend operator fun invoke(): Result<Pager<*, VisitInfo.Item>> {
        // Each page requests eight items.
        val config = PagingConfig(pageSize = 8)

        // The lambda is a factory: the Pager calls it for a fresh PagingSource after each
        // invalidation.
        return Result.Success(Pager(config = config) { repo.getHostVisits() })
    }
}
