/*
 * Wraps the view model's first-name lookup as a suspend function value over a CoroutineScope.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.overview

import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.CoroutineScope

internal class PremovingOverviewViewModelSyncSpaceDataUserNameResponseClosure2x1(
    private val viewModel: PremovingOverviewViewModel
) : suspend (CoroutineScope) -> Result<String> {
    /**
     * The scope is not used, and the call only forwards.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<String> {
        return viewModel.getUserFirstName()
    }
}
