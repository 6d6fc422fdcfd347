package io.drasalio.shared.common.infrastructure.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An uploaded image that may have no public URL yet.
 */
@Serializable
data class ImageNullableDto(
    @SerialName("public_url") val publicUrl: String? = null,
)

/**
 * An uploaded image with its public URL.
 */
@Serializable
data class ImageNotNullDto(
    @SerialName("public_url") val publicUrl: String,
)
