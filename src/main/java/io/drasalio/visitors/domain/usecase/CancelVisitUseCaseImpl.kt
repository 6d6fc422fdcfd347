/*
 * Cancels a visit by passing the id unchanged to the repository and returning its Result.
 */
package io.drasalio.visitors.domain.usecase

import io.drasalio.visitors.domain.VisitorsRepository

class CancelVisitUseCaseImpl(private val repo: VisitorsRepository) : CancelVisitUseCase {
    override suspend fun invoke(params: String) = repo.cancelVisit(params)
}
