/*
 * Serializable validation body; its code is serialized under the key totp_code.
 */
package io.drasalio.totp.domain.model.payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidateTotpCodePayload(
    @SerialName("totp_code") val totpCode: String
)
