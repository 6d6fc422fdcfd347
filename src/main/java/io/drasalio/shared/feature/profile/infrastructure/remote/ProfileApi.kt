package io.drasalio.shared.feature.profile.infrastructure.remote

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.profile.infrastructure.model.PaymentsSettingsWrapperDto

/**
 * Контракт remote-слоя для профиля.
 */
interface ProfileApi {

    /**
     * GET /api/v1/spaces/{spaceId}/payment-settings — настройки интеграции с оплатами.
     *
     * @param spaceId Идентификатор пространства.
     * @return Обёртка с `payment_settings`.
     */
    suspend fun getPaymentsSettings(spaceId: String): Result<PaymentsSettingsWrapperDto>
}
