/*
 * Holds HID card settings decoded by kotlinx.serialization, with each property bound to a
 * snake_case JSON key.
 */
package io.drasalio.shared.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only keySet may be null; every other key has no default, so it must be present.
 */
@Serializable
data class HidParametersDto(
    @SerialName("key_set")
    val keySet: String?,
    @SerialName("is_connect_to_external_acs")
    val connectToExternalAcs: Boolean,
    @SerialName("lock_service_code")
    val lockServiceCode: Int,
    @SerialName("is_physical_cards_on")
    val isPhysicalCardOn: Boolean,
    @SerialName("is_virtual_cards_on")
    val isVirtualCardOn: Boolean
)
