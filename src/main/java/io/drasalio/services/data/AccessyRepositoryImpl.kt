/*
 * Unwraps the url field from the AccessyApi result and keeps the success or error shape unchanged.
 */
package io.drasalio.services.data

import io.drasalio.services.api.AccessyApi
import io.drasalio.shared.common.model.Result

class AccessyRepositoryImpl(
    private val accessyApi: AccessyApi
) : AccessyRepository {
    override suspend fun getGuestAccessUrl(spaceId: String, bookingId: String): Result<String> {
        return when (val result = accessyApi.getGuestAccessUrl(spaceId, bookingId)) {
            is Result.Success -> Result.Success(result.data.url)
            is Result.Error -> Result.Error(result.error, result.data?.url)
        }
    }
}
