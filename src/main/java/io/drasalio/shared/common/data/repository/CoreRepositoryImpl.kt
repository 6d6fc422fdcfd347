package io.drasalio.shared.common.data.repository

import io.drasalio.shared.common.api.CoreApi
import io.drasalio.shared.common.data.model.toDomain
import io.drasalio.shared.common.domain.model.AcsSpaceSettings
import io.drasalio.shared.common.domain.model.Permission
import io.drasalio.shared.common.domain.repository.CoreRepository
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

class CoreRepositoryImpl(
    private val api: CoreApi,
) : CoreRepository {

    /**
     * The paging wrapper gets a per-item mapper, so each permission entry is converted on its own.
     */
    override suspend fun getPermissions(spaceId: String): Result<PagingWrapper<Permission>> {
        return when (val result = api.getPermissions(spaceId)) {
            is Result.Success -> Result.Success(result.data.toDomain { it.toDomain() })
            is Result.Error -> Result.Error(
                error = result.error,
                data = result.data?.toDomain { it.toDomain() },
            )
        }
    }

    /**
     * A null payload on error stays null instead of being converted.
     */
    override suspend fun getAcsSpaceSettings(spaceId: String): Result<AcsSpaceSettings> {
        return when (val result = api.getAcsSpaceSettings(spaceId)) {
            is Result.Success -> Result.Success(result.data.toDomain())
            is Result.Error -> Result.Error(
                error = result.error,
                data = result.data?.toDomain(),
            )
        }
    }
}
