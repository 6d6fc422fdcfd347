/*
 * Wraps the view model's space lookup as a suspending block over a CoroutineScope that yields a
 * Result of SpaceViewItem.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.welcome

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

import kotlinx.coroutines.CoroutineScope

internal class PremovingWelcomeViewModelSyncSpaceDataSpaceResponseClosure2x1(
    private val model: PremovingWelcomeViewModel
) : suspend (CoroutineScope) -> Result<SpaceViewItem> {
    override suspend fun invoke(scope: CoroutineScope): Result<SpaceViewItem> {
        // The scope goes unused; the model's Result passes through unchanged.
        return model.getMySpace()
    }
}
