package io.drasalio.services.domain.models

import io.drasalio.core.domain.model.dto.toDomain
import io.drasalio.services.data.model.dto.EventPriceDto
import io.drasalio.services.data.model.dto.MyEventsDto
import io.drasalio.shared.common.model.Price
import kotlinx.collections.immutable.toPersistentList

fun MyEventsDto.toDomain() =
    items.map { dto ->
        MyEvent(
            eventId = dto.eventId,
            postId = dto.postId,
            startAt = dto.startAt,
            endAt = dto.endAt,
            repeatOption = dto.repeatOption,
            price = dto.price?.toDomain(),
            titles = dto.titles.toDomain().toPersistentList(),
            images = dto.images.mapNotNull { it.publicUrl }.toPersistentList(),
        )
    }

/**
 * Yields a Price only when both amount and currency code are present, else null, so a partial
 * price becomes no price.
 */
fun EventPriceDto.toDomain(): Price? =
    when (this.amount != null && this.currencyCode != null) {
        true -> Price(
            amount = this.amount.toInt(),
            currency = this.currencyCode
        )

        else -> null
    }
