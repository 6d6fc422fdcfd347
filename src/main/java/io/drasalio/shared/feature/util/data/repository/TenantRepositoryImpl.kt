/*
 * Turns TenantApi results into domain results, converting the payload in both the success and the
 * error case.
 */
package io.drasalio.shared.feature.util.data.repository

import io.drasalio.shared.common.data.model.toDomain
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.model.TenantSettings
import io.drasalio.shared.feature.util.data.model.toDomain
import io.drasalio.shared.feature.util.domain.model.LeaseInformation
import io.drasalio.shared.feature.util.domain.repository.TenantRepository
import io.drasalio.shared.feature.util.infrastructure.remote.TenantApi

class TenantRepositoryImpl(
    private val api: TenantApi,
) : TenantRepository {

    /**
     * An Error keeps its error and converts any partial data it carries, so callers can still show
     * that data next to the error; null data stays null.
     */
    override suspend fun getLeaseInformation(tenantId: String): Result<LeaseInformation> =
        when (val result = api.getLeaseInformation(tenantId)) {
            is Result.Success -> Result.Success(result.data.toDomain())
            is Result.Error -> Result.Error(result.error, result.data?.toDomain())
        }

    override suspend fun getTenantSettings(tenantId: String): Result<TenantSettings> =
        when (val result = api.getTenantSettings(tenantId)) {
            is Result.Success -> Result.Success(result.data.toDomain())
            is Result.Error -> Result.Error(result.error, result.data?.toDomain())
        }
}
