/*
 * Holds a branding record whose display name and icon come from the JSON keys brand_name and
 * brand_icon.
 */
package io.drasalio.shared.feature.myspace.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomBranding(
    val id: String,
    @SerialName("brand_name") val name: String,
    @SerialName("brand_icon") val brandIcon: String
)
