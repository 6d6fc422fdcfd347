/*
 * Serializable payment settings read from the external_payments_url key, whose value may be null.
 */
package io.drasalio.shared.feature.profile.infrastructure.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentSettingsDto(
    @SerialName("external_payments_url") val externalPaymentsUrl: String?
)
