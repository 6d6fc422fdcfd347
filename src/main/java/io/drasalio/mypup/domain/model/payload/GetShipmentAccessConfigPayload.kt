package io.drasalio.mypup.domain.model.payload

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Opt-in is needed because EncodeDefault belongs to the experimental kotlinx.serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class GetShipmentAccessConfigPayload(
    val shipmentUid: String,
    // Always written, even when it still holds the default value.
    @EncodeDefault
    val usage: String? = "PickUp"
)
