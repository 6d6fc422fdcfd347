/*
 * Serializable value holding a space's id, name and optional logo and header URLs.
 */
package io.drasalio.shared.feature.myspace.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, id and name are required, while absent URL keys default to null.
 */
@Serializable
data class Space(
    val id: String,
    val name: String,
    @SerialName("light_logo_url")
    val lightLogo: String? = null,
    @SerialName("dark_logo_url")
    val darkLogo: String? = null,
    @SerialName("header_url")
    val headerUrl: String? = null
)
