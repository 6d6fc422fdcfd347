/*
 * Serializable request data holding user and space ids, written under snake_case JSON keys.
 */
package io.drasalio.shared.feature.packages.bringme.infrastructure.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryAddressRequestDto(
    @SerialName("user_id")
    val userId: String,
    @SerialName("space_id")
    val spaceId: String
)
