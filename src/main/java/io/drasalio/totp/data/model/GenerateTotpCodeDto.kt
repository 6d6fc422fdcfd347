/*
 * Serializable generation response whose snake_case JSON keys qr_payload and payload_params fill
 * these properties.
 */
package io.drasalio.totp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenerateTotpCodeDto(
    @SerialName("qr_payload")
    val qrPayload: String,
    @SerialName("payload_params")
    val params: GenerateTotpCodeSuccessPayloadParamsDto
)
