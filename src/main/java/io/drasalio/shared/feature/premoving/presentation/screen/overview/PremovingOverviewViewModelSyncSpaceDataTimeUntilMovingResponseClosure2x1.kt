/*
 * Turns the view model's time-until-moving lookup into a suspend function value that takes a
 * CoroutineScope.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.overview

import io.drasalio.shared.common.model.Result
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope

internal class PremovingOverviewViewModelSyncSpaceDataTimeUntilMovingResponseClosure2x1(
    private val viewModel: PremovingOverviewViewModel
) : suspend (CoroutineScope) -> Result<Duration> {
    /**
     * The scope is ignored, and the Duration Result is returned as given.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Duration> {
        return viewModel.getMyTimeUntilMoving()
    }
}
