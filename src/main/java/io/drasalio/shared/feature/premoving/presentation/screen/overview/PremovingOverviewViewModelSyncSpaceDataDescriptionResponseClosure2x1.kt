/*
 * Exposes the view model's premoving description lookup as a suspend function value that takes a
 * CoroutineScope.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.overview

import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.CoroutineScope

internal class PremovingOverviewViewModelSyncSpaceDataDescriptionResponseClosure2x1(
    private val viewModel: PremovingOverviewViewModel
) : suspend (CoroutineScope) -> Result<String> {
    /**
     * Ignores the scope and returns the view model's Result unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<String> {
        return viewModel.getMySpacePremovingDescription()
    }
}
