/*
 * Fetches the caller's targets for a space from CoreRepository and stores two derived values: the
 * first target's id in preferences and the tenant subject ids in settings. Success carries no
 * data, so callers read the stored values afterwards. Any exception becomes a General error whose
 * message comes from errorMessage with Gson and app resources.
 */
package io.drasalio.core.domain.useCase.permissions

import com.google.gson.Gson
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class GetMyTargetUseCaseImpl(
    private val repository: CoreRepository,
    private val preferences: PreferencesRepository,
    private val settings: SettingsRepository,
    private val gson: Gson,
    private val resources: AppResources
) : GetMyTargetUseCase {
    override suspend fun getTargetAndTenants(spaceId: String): Result<Unit> {
        return try {
            val list = repository.getMyTarget(spaceId)
            // An empty target list writes nothing, so earlier stored values remain, yet the call
            // still returns Success.
            if (list.targets.isNotEmpty()) {
                val response = list.targets.firstOrNull()
                // The subject id is preferred; the target's own id and then EMPTY are the
                // fallbacks.
                preferences.targetId = response?.subject?.id ?: response?.id ?: String.EMPTY

                // Only targets whose subject type is exactly "tenant" count; if none match,
                // tenantsIds becomes an empty list.
                val tenantsResponse = list.targets.filter { it.subject.type == "tenant" }
                // This write comes after targetId is stored, so a failure here leaves the new
                // targetId in place while returning Error.
                settings.tenantsIds = tenantsResponse.map { it.subject.id }
            }
            Result.Success(Unit)
        } catch (ex: Exception) {
            val exceptionMessage = ex.errorMessage(gson, resources)
            Result.Error(SpaceErrorResult.General(exceptionMessage, Exception(exceptionMessage)))
        }
    }
}
