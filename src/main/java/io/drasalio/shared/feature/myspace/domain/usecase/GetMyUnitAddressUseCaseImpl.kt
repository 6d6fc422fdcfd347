/*
 * Joins the tenant address parts from settings into one comma-separated string, and fails with a
 * not-found error only when no address is stored at all.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.extension.toError
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetMyUnitAddressUseCaseImpl(
    private val settings: SettingsRepository
) : GetMyUnitAddressUseCase {
    override suspend operator fun invoke(): Result<String> {
        val address = settings.tenantAddress?.let {
            // Null or blank parts are skipped: street "Main 1", blank zip, city "Bern" and null
            // state and country give "Main 1, Bern".
            listOf(it.street, it.zip, it.city, it.state, it.country)
                .filterNot { it.isNullOrBlank() }
                .joinToString(", ")
        }

        return address?.toSuccess() ?: SpaceErrorResult.TenantAddressNotFound.toError()
    }
}
