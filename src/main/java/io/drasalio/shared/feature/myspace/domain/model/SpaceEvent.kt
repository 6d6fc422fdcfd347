/*
 * Models one space event for kotlinx.serialization, mapping the snake_case keys space_id and
 * date_time_interval onto camelCase properties.
 */
package io.drasalio.shared.feature.myspace.domain.model

import io.drasalio.shared.common.data.model.TranslationsDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpaceEvent(
    val id: String,
    @SerialName("space_id")
    val spaceId: String,
    val title: TranslationsDto,
    val description: TranslationsDto,
    @SerialName("date_time_interval")
    val interval: EventInterval
)
