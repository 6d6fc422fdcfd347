/*
 * Records a skipped premoving action as an analytics event, following the same steps as the click
 * use case but with ActionSkipped.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.premoving.domain.model.PremovingAction
import io.drasalio.shared.feature.premoving.domain.model.PremovingAnalyticsEvent
import io.drasalio.shared.feature.util.domain.repository.AnalyticsRepository

internal class PremovingActionSkippedUseCaseImpl(
    private val analyticsRepository: AnalyticsRepository
) : PremovingActionSkippedUseCase {
    override suspend fun invoke(params: PremovingAction): Result<Unit> {
        // The whole action goes into the event.
        analyticsRepository.logEvent(PremovingAnalyticsEvent.ActionSkipped(params))
        // Success follows logEvent returning, whatever it logged; an exception from logEvent would
        // propagate instead.
        return Unit.toSuccess()
    }

}
