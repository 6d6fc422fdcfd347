/*
 * Serializable price where both fields may be null; the JSON key currency_code maps to
 * currencyCode.
 */
package io.drasalio.services.data.model.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventPriceDto(
    val amount: Int?,
    @SerialName("currency_code") val currencyCode: String?,
)
