/*
 * Describes a card reader integration and whether it is on, optionally nesting HID parameters.
 */
package io.drasalio.shared.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * hidParameters defaults to null, so payloads without hid_parameters still decode.
 */
@Serializable
data class IntegrationSettingDto(
    @SerialName("card_reader")
    val cardReaderType: String,
    @SerialName("is_turned_on")
    val isOn: Boolean,
    @SerialName("hid_parameters")
    val hidParameters: HidParametersDto? = null
)
