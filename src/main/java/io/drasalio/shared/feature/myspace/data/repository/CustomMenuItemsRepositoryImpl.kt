/*
 * Fetches a space's custom menu items through the API with the current session token, then maps
 * the paged result into domain items, carrying any payload that an error result holds.
 */
package io.drasalio.shared.feature.myspace.data.repository

import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.data.model.toDomain
import io.drasalio.shared.feature.myspace.domain.model.CustomMenuItem
import io.drasalio.shared.feature.myspace.domain.repository.CustomMenuItemsRepository
import io.drasalio.shared.feature.myspace.infrastructure.remote.CustomMenuItemsApi

class CustomMenuItemsRepositoryImpl(
    private val customMenuItemsApi: CustomMenuItemsApi,
    private val provider: TokenProvider,
) : CustomMenuItemsRepository {

    override suspend fun getMenuItems(spaceId: String): Result<PagingWrapper<CustomMenuItem>> {
        val result = runCatchingNetwork {
            // The token is read from the provider on each call, not cached in this class.
            customMenuItemsApi.getCustomMenuItems(spaceId, provider.sessionToken)
        }
        return when (result) {
            is Result.Success -> Result.Success(result.data.toDomain { it.toDomain() })
            is Result.Error -> {
                // An error may still carry a page, which is converted the same way and stays null
                // when absent.
                val wrapper = result.data?.toDomain { it.toDomain() }
                Result.Error(result.error, wrapper)
            }
        }
    }
}
