/*
 * Holds a space's identity, name, description and three optional logo images, mapped to JSON whose
 * snake_case keys are named through SerialName.
 */
package io.drasalio.shared.feature.myspace.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpaceDetails(
    @SerialName("space_id")
    val spaceId: String,
    val name: String,
    val description: String,
    val header: Logo?,
    @SerialName("dark_logo")
    val darkLogo: Logo?,
    @SerialName("light_logo")
    val lightLogo: Logo?
)
