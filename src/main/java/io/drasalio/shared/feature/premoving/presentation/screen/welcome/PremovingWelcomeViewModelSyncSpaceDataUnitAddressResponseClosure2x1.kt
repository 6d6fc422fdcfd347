/*
 * Turns the view model's unit address lookup into a suspending block over a CoroutineScope
 * yielding a Result of String.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.welcome

import io.drasalio.shared.common.model.Result

import kotlinx.coroutines.CoroutineScope

internal class PremovingWelcomeViewModelSyncSpaceDataUnitAddressResponseClosure2x1(
    private val model: PremovingWelcomeViewModel
) : suspend (CoroutineScope) -> Result<String> {
    override suspend fun invoke(scope: CoroutineScope): Result<String> {
        // The scope is unused; only the model call matters.
        return model.getMyUnitAddress()
    }
}
