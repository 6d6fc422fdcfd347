/*
 * Packages the view model's space lookup as a suspend function value taking a CoroutineScope, so
 * the call can be passed around and run later.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.overview

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem
import kotlinx.coroutines.CoroutineScope

internal class PremovingOverviewViewModelSyncSpaceDataSpaceResponseClosure2x1(
    private val viewModel: PremovingOverviewViewModel
) : suspend (CoroutineScope) -> Result<SpaceViewItem> {
    /**
     * Passes the view model's Result through unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<SpaceViewItem> {
        return viewModel.getMySpace()
    }
}
