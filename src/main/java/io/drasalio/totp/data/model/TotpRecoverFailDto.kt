/*
 * Decoding needs all three keys, since none has a default; the JSON key request_code fills
 * requestCode.
 */
package io.drasalio.totp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TotpRecoverFailDto(
    val code: String,
    val message: String,
    @SerialName("request_code") val requestCode: String,
)
