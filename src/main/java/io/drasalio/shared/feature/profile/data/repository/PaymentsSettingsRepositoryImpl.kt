package io.drasalio.shared.feature.profile.data.repository

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.profile.domain.model.PaymentsSettings
import io.drasalio.shared.feature.profile.domain.repository.PaymentsSettingsRepository
import io.drasalio.shared.feature.profile.infrastructure.model.toDomain
import io.drasalio.shared.feature.profile.infrastructure.remote.ProfileApi

class PaymentsSettingsRepositoryImpl(
    private val profileApi: ProfileApi,
) : PaymentsSettingsRepository {

    override suspend fun getPaymentsSettings(spaceId: String): Result<PaymentsSettings> {
        // The when covers both Result cases, so the outcome kind passes through unchanged and only
        // the payload is converted; an Error that carries no data keeps a null payload.
        return when (val result = profileApi.getPaymentsSettings(spaceId)) {
            is Result.Success -> Result.Success(result.data.toDomain())
            // Keep the error and convert any partial data that came with it.
            is Result.Error -> Result.Error(result.error, result.data?.toDomain())
        }
    }
}
