/*
 * Wraps the view model's unit address lookup as a suspend function value over a CoroutineScope.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.overview

import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.CoroutineScope

internal class PremovingOverviewViewModelSyncSpaceDataUnitAddressResponseClosure2x1(
    private val viewModel: PremovingOverviewViewModel
) : suspend (CoroutineScope) -> Result<String> {
    /**
     * Ignores the scope and forwards the result.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<String> {
        return viewModel.getMyUnitAddress()
    }
}
