package io.drasalio.newsfeed.data

import io.drasalio.core.extensions.buildAuthToken
import io.drasalio.newsfeed.api.LikesApi
import io.drasalio.newsfeed.domain.model.Like
import io.drasalio.newsfeed.domain.model.toDomain
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

/**
 * Implementation of LikesRepository.
 *
 * Delegates to the LikesApi and maps DTOs to domain models.
 *
 * @property likesApi The API client for likes operations
 */
class LikesRepositoryImpl(
    private val likesApi: LikesApi,
    private val settings: SettingsRepository,
) : LikesRepository {

    /**
     * Network exceptions become a failed Result instead of escaping the suspend call.
     */
    override suspend fun getLikesList(postId: String, offset: Int, count: Int): Result<PagingWrapper<Like>> = runCatchingNetwork {
        // With no session token an empty string is sent as the auth token, so the request still
        // goes out and the server decides.
        likesApi.getLikes(postId, settings.sessionToken?.buildAuthToken() ?: "", offset, count)
            .toDomain { it.toDomain() }
            .toSuccess()
    }
}
