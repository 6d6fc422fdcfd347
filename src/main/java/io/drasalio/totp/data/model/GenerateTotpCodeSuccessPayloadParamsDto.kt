/*
 * Serializable email and secret pair, and decoding needs both as non-null strings.
 */
package io.drasalio.totp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GenerateTotpCodeSuccessPayloadParamsDto(
    val email: String,
    val secret: String,
)
