/*
 * A use case contract for creating a visit. It bundles every input into one Params value and
 * produces a list of strings.
 */
package io.drasalio.visitors.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.visitors.presentation.model.VisitorInfo
import java.time.ZonedDateTime

interface CreateVisitUseCase : UseCaseResult<CreateVisitUseCase.Params, List<String>> {
    /**
     * Matches the parameters of VisitorsRepository.createVisit. Start, end and both messages may
     * be null.
     */
    data class Params(
        val visitors: List<VisitorInfo>,
        val start:  ZonedDateTime?,
        val end:  ZonedDateTime?,
        val visitorMessage: String?,
        val conciergeMessage: String?
    )
}
