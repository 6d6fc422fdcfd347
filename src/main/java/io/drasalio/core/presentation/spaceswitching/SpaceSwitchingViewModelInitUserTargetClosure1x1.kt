/*
 * Suspend callback that looks up the target and tenants for one space, then runs tenant-detail
 * caching before returning the lookup result.
 */
package io.drasalio.core.presentation.spaceswitching

import io.drasalio.shared.common.model.Result

import kotlinx.coroutines.CoroutineScope

internal class SpaceSwitchingViewModelInitUserTargetClosure1x1(
    private val viewModel: SpaceSwitchingViewModel,
    private val spaceId: String,
) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> {
        // The scope argument is ignored; only the captured spaceId drives the lookup.
        val result = viewModel.getMyTargetUseCase.getTargetAndTenants(spaceId)
        // Tenant details are cached regardless of the target lookup outcome
        viewModel.cacheTenantDetailsUseCase()
        return result
    }
}
