/*
 * Serializes the user and space identifiers under the snake_case keys user_id and space_id for a
 * request listing all parcels.
 */
package io.drasalio.shared.feature.packages.bringme.infrastructure.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListAllParcelsRequestDto(
    @SerialName("user_id") val userId: String,
    @SerialName("space_id") val spaceId: String,
)
