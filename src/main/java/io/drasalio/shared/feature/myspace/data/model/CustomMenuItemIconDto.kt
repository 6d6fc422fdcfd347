/*
 * Serializable record pairing an icon's id with its URL string.
 */
package io.drasalio.shared.feature.myspace.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomMenuItemIconDto(
    val id: String,
    val url: String,
)
