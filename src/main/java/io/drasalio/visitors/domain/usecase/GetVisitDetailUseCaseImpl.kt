/*
 * Fetches visit detail by passing the id straight to the repository and returning its Result.
 */
package io.drasalio.visitors.domain.usecase

import io.drasalio.visitors.domain.VisitorsRepository

class GetVisitDetailUseCaseImpl(private val repo: VisitorsRepository) : GetVisitDetailUseCase {
    override suspend fun invoke(params: String) = repo.getVisitDetail(params)
}
