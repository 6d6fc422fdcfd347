/*
 * Serializable status and message pair, and decoding needs both fields present.
 */
package io.drasalio.totp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TotpRecoverDto(
    val status: String,
    val message: String,
)
