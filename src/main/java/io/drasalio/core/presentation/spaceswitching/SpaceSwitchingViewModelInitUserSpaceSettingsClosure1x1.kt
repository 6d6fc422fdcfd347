/*
 * Suspend callback that fetches space settings for one fixed space id through the view model and
 * hands back that Result unchanged.
 */
package io.drasalio.core.presentation.spaceswitching

import io.drasalio.shared.common.domain.useCase.GetAndSaveSpaceSettingsUseCase
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings

import kotlinx.coroutines.CoroutineScope

internal class SpaceSwitchingViewModelInitUserSpaceSettingsClosure1x1(
    private val viewModel: SpaceSwitchingViewModel,
    private val spaceId: String,
) : suspend (CoroutineScope) -> Result<SpaceSettings> {
    /**
     * The scope argument is ignored; the spaceId captured at construction drives the request.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<SpaceSettings> {
        return viewModel.getSpaceSettings(GetAndSaveSpaceSettingsUseCase.Params(spaceId))
    }
}
