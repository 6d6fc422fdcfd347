/*
 * Exposes the view model's time-until-moving lookup as a suspending block over a CoroutineScope,
 * yielding a Result of Duration.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.welcome

import io.drasalio.shared.common.model.Result

import kotlin.time.Duration

import kotlinx.coroutines.CoroutineScope

internal class PremovingWelcomeViewModelSyncSpaceDataTimeUntilMovingResponseClosure2x1(
    private val model: PremovingWelcomeViewModel
) : suspend (CoroutineScope) -> Result<Duration> {
    override suspend fun invoke(scope: CoroutineScope): Result<Duration> {
        // Ignores the scope and returns the model's Result as is.
        return model.getMyTimeUntilMoving()
    }
}
