/*
 * Serializable body carrying one TOTP code under the serialized key totp_code.
 */
package io.drasalio.totp.domain.model.payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveTotpPayload(
    @SerialName("totp_code") val totpCode: String
)
