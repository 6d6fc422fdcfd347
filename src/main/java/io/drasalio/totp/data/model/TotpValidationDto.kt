/*
 * Serializable holder mapping the JSON field recovery_code to a single recoveryCode string.
 */
package io.drasalio.totp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TotpValidationDto(
    @SerialName("recovery_code")
    val recoveryCode: String
)
