/*
 * Implements PeopleRepository over PeopleApi and adds an auth value built from the stored session
 * token to each request. Both methods run their body inside runCatchingNetwork and wrap the API
 * response with toSuccess. When no session token is stored, they return an error Result and make
 * no API call.
 */
package io.drasalio.people.data

import io.drasalio.core.data.profile.model.PersonResponse
import io.drasalio.core.domain.model.ImportantItem
import io.drasalio.core.extensions.buildAuthToken
import io.drasalio.people.api.PeopleApi
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class PeopleRepositoryImpl(
    private val api: PeopleApi,
    private val settings: SettingsRepository
) : PeopleRepository {
    override suspend fun getPeople(subjectId: String): Result<PagingDtoWrapper<PersonResponse>> = runCatchingNetwork {
        // The labeled return leaves only the runCatchingNetwork lambda, so a null token becomes
        // the method's error result.
        val authToken = settings.sessionToken?.buildAuthToken()
            ?: return@runCatchingNetwork Result.Error(SpaceErrorResult.General("Session token not found"))

        api.getPeopleByHierarchySubject(
            subjectId = subjectId,
            sessionToken = authToken
        ).toSuccess()
    }

    override suspend fun getImportantContacts(spaceId: String): Result<PagingDtoWrapper<ImportantItem>> = runCatchingNetwork {
        val authToken = settings.sessionToken?.buildAuthToken()
            ?: return@runCatchingNetwork Result.Error(SpaceErrorResult.General("Session token not found"))

        // The same spaceId is passed both as the path value and as the separate spaceId argument.
        api.getImportantContacts(
            spaceIdPath = spaceId,
            sessionToken = authToken,
            spaceId = spaceId
        ).toSuccess()
    }
}
