/*
 * Loads the allowed newsfeed actions for the current space through CoreRepository and wraps the
 * outcome in Result. A missing current space id stops the call before any repository access.
 * Exceptions from the repository become a General error whose message comes from errorMessage with
 * Gson and app resources.
 */
package io.drasalio.core.domain.useCase.permissions

import com.google.gson.Gson
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.domain.model.NewsfeedAllowedActions
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class GetNewsfeedActionsUseCaseImpl(
    private val coreRepository: CoreRepository,
    private val settings: SettingsRepository,
    private val gson: Gson,
    private val resources: AppResources
) : GetNewsfeedActionsUseCase {
    override suspend fun invoke(): io.drasalio.shared.common.model.Result<NewsfeedAllowedActions> {
        return try {
            // The elvis return leaves invoke directly without throwing, so a missing space id is
            // reported as SpaceIdNotFound and never as General.
            val spaceId = settings.currentSpaceId ?: return io.drasalio.shared.common.model.Result.Error(SpaceErrorResult.SpaceIdNotFound)

            val actions = coreRepository.getAllowedNewsfeedActions(spaceId)
            io.drasalio.shared.common.model.Result.Success(actions)
        } catch (ex: Exception) {
            val exceptionMessage = ex.errorMessage(gson, resources)
            io.drasalio.shared.common.model.Result.Error(SpaceErrorResult.General(exceptionMessage, Exception(exceptionMessage)))
        }
    }
}
