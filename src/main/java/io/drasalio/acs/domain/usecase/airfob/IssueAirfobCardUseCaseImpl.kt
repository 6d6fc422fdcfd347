/*
 * Issues an Airfob card by returning repository.issueCard()'s Result as is, with no extra checks.
 */
package io.drasalio.acs.domain.usecase.airfob

import io.drasalio.acs.data.AcsAirfobRepository
import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.shared.common.model.Result

class IssueAirfobCardUseCaseImpl(
    private val repository: AcsAirfobRepository,
) : IssueAirfobCardUseCase {

    override suspend fun invoke(): Result<AcsVirtualCard> {
        return repository.issueCard()
    }
}
