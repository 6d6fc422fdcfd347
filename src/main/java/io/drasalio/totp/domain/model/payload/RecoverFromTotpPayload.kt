/*
 * Serializable recovery request; its recovery code is serialized under the key recovery_code.
 */
package io.drasalio.totp.domain.model.payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecoverFromTotpPayload(
    val email: String,
    @SerialName("recovery_code") val recoveryCode: String
)
