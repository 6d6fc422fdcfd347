/*
 * Declares the tenant calls, each taking a tenant id and returning a Result that wraps the tenant
 * settings or the lease information.
 */
package io.drasalio.shared.feature.util.infrastructure.remote

import io.drasalio.shared.common.data.model.TenantSettingsDto
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.data.model.LeaseInformationDto

interface TenantApi {

    suspend fun getTenantSettings(tenantId: String): Result<TenantSettingsDto>
    suspend fun getLeaseInformation(tenantId: String): Result<LeaseInformationDto>
}
