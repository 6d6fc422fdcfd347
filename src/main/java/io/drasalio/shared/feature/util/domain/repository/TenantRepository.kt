/*
 * Suspending lookups keyed by tenant ID, returning lease information or tenant settings wrapped in
 * the shared Result type.
 */
package io.drasalio.shared.feature.util.domain.repository

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.model.TenantSettings
import io.drasalio.shared.feature.util.domain.model.LeaseInformation

interface TenantRepository {

    suspend fun getLeaseInformation(tenantId: String): Result<LeaseInformation>

    suspend fun getTenantSettings(tenantId: String): Result<TenantSettings>

}
