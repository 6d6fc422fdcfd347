/*
 * Creates a visit by unpacking Params into the repository's createVisit call, with no validation
 * or transformation of its own.
 */
package io.drasalio.visitors.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.visitors.domain.VisitorsRepository

class CreateVisitUseCaseImpl(private val repo: VisitorsRepository) : CreateVisitUseCase {
    override suspend fun invoke(params: CreateVisitUseCase.Params): Result<List<String>> {
        // Named arguments keep each field bound to its parameter. Start and end share a type, as
        // do the two messages, so positional calls could swap them without any compile error.
        return repo.createVisit(
            visitors =  params.visitors,
            start =  params.start,
            end =  params.end,
            visitorMessage =  params.visitorMessage,
            conciergeMessage =  params.conciergeMessage,
        )
    }
}
