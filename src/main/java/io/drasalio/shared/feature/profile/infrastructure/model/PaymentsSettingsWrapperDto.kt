package io.drasalio.shared.feature.profile.infrastructure.model

import io.drasalio.shared.feature.profile.domain.model.PaymentsSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wrapper DTO для обёртки ответа интеграции с оплатами.
 *
 * Этот класс парсит вложенный `payment_settings` и маппит его в [PaymentsSettings].
 */
@Serializable
data class PaymentsSettingsWrapperDto(
    @SerialName("payment_settings")
    val paymentSettings: PaymentSettingsDto,
)

/**
 * Маппинг wrapper DTO в domain-объект.
 */
internal fun PaymentsSettingsWrapperDto.toDomain(): PaymentsSettings =
    PaymentsSettings(
        externalPaymentsUrl = paymentSettings.externalPaymentsUrl,
    )
