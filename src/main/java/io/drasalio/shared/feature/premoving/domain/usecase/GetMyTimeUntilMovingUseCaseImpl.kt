/*
 * Computes the time left until the lease start of the first stored tenant, reading the tenant id
 * from settings and then the lease from the tenant repository.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.infrastructure.error.OtherErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.shared.feature.util.domain.repository.TenantRepository
import kotlinx.datetime.Clock
import kotlin.time.Duration

class GetMyTimeUntilMovingUseCaseImpl(
    private val repository: TenantRepository,
    private val settings: SettingsRepository,
) : GetMyTimeUntilMovingUseCase {
    override suspend fun invoke(): Result<Duration> {
        // Only the first tenant id counts; an empty list returns UserHasNotTenantId without any
        // repository call.
        val myTenantId = settings.tenantsIds.firstOrNull()
            ?: return Result.Error(OtherErrorResult.UserHasNotTenantId)
        // Start date minus now, so a start 3 days ahead gives about 3 days and a past start goes
        // negative; an error keeps the duration from any partial lease data, else null.
        return when (val leaseInformation = repository.getLeaseInformation(myTenantId)) {
            is Result.Success -> Result.Success(leaseInformation.data.startDate - Clock.System.now())
            is Result.Error -> Result.Error(leaseInformation.error, leaseInformation.data?.startDate?.minus(Clock.System.now()))
        }
    }
}
