/*
 * Serializable record of a failed result with status, message and error code.
 */
package io.drasalio.totp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenerateTotpCodeFailDto(
    val status: String,
    val message: String,
    @SerialName("error_code")
    val errorCode: String,
)
