/*
 * Holds a space's settings in serialized form, mapping snake_case wire names to properties and
 * keeping each integration as its own DTO.
 */
package io.drasalio.shared.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AcsSpaceSettingsDto(
    @SerialName("id")
    val id: String,
    @SerialName("space_id")
    val spaceId: String,
    @SerialName("is_turned_on")
    val isOn: Boolean,
    @SerialName("integration_settings")
    val integrations: List<IntegrationSettingDto>,
)
