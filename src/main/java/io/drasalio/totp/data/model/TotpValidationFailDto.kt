/*
 * Serializable three-string record; status and message keep their JSON names, while error_code
 * maps to errorCode.
 */
package io.drasalio.totp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TotpValidationFailDto(
    val status: String,
    val message: String,
    @SerialName("error_code")
    val errorCode: String
)
