/*
 * Deserializes a menu item's optional call-to-action; a missing "external_url" key leaves
 * externalUrl null.
 */
package io.drasalio.shared.feature.myspace.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomMenuItemActionDto(
    @SerialName("external_url")
    val externalUrl: String? = null
)
