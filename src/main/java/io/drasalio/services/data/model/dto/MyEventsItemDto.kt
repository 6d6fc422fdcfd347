package io.drasalio.services.data.model.dto

import io.drasalio.core.domain.model.dto.LocalizedTextCollectionDto
import io.drasalio.services.data.model.RepeatOption
import io.drasalio.shared.common.infrastructure.model.ImageNullableDto
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One event that the customer joined, as the my-events list returns it.
 */
@Serializable
data class MyEventsItemDto(
    @SerialName("event_id") val eventId: String,
    @SerialName("post_id") val postId: String,
    @SerialName("start_at") val startAt: Instant,
    @SerialName("end_at") val endAt: Instant,
    @SerialName("repeat_option") val repeatOption: RepeatOption? = null,
    val price: EventPriceDto? = null,
    val titles: LocalizedTextCollectionDto,
    val images: List<ImageNullableDto> = emptyList(),
)
