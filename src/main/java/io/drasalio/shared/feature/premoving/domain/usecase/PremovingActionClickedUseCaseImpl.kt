/*
 * Records a click on a premoving action as an analytics event; the class is internal to the
 * module.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.premoving.domain.model.PremovingAction
import io.drasalio.shared.feature.premoving.domain.model.PremovingAnalyticsEvent
import io.drasalio.shared.feature.util.domain.repository.AnalyticsRepository

internal class PremovingActionClickedUseCaseImpl(
    private val analyticsRepository: AnalyticsRepository,
) : PremovingActionClickedUseCase {
    override suspend fun invoke(params: PremovingAction): Result<Unit> {
        // The event carries the whole action that was passed in.
        analyticsRepository.logEvent(PremovingAnalyticsEvent.ActionClicked(params))
        // Success is returned once logEvent returns; if logEvent throws, the exception propagates
        // instead.
        return Unit.toSuccess()
    }
}
