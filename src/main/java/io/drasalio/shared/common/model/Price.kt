/*
 * Serializable integer amount with a currency, which is serialized under the key currency_code.
 */
package io.drasalio.shared.common.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Price(
    val amount: Int,
    @SerialName("currency_code") val currency: String
)
