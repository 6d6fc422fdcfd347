/*
 * Serializable channel payload that maps snake_case JSON keys to properties; no field is nullable
 * or has a default, so every key must be present to decode.
 */
package io.drasalio.newsfeed.api.model

import io.drasalio.core.domain.model.dto.LocalizedTextCollectionDto
import io.drasalio.shared.common.infrastructure.model.ImageNotNullDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChannelDto(
    val id: String,
    @SerialName("target_id") val targetId: String,
    @SerialName("title_collection") val titleCollection: LocalizedTextCollectionDto,
    @SerialName("description_collection") val descriptionCollection: LocalizedTextCollectionDto,
    val image: ImageNotNullDto,
    @SerialName("is_mandatory") val isMandatory: Boolean
)
