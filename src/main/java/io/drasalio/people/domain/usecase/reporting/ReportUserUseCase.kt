/*
 * Declares the report-user use case, taking the reported user's id, name and a reason.
 */
package io.drasalio.people.domain.usecase.reporting

import io.drasalio.shared.common.usecase.UseCaseResult

interface ReportUserUseCase : UseCaseResult<ReportUserUseCase.Params, Unit> {
    data class Params(
        val userId: String,
        val userName: String,
        val reason: String,
    )
}
