/*
 * Serializable code, message and request code strings; the JSON key request_code fills
 * requestCode.
 */
package io.drasalio.totp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TotpRemovalFailDto(
    val code: String,
    val message: String,
    @SerialName("request_code") val requestCode: String,
)
