package io.drasalio.shared.feature.myspace.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An image of a space (logo or header) with its public URL.
 */
@Serializable
data class Logo(
    @SerialName("public_url") val publicUrl: String? = null,
)
