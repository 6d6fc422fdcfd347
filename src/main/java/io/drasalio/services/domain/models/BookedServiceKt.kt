/*
 * Maps each item of a paged booking response to a BookedService, keeping item order and dropping
 * the paging wrapper from the result.
 */
package io.drasalio.services.domain.models

import io.drasalio.core.domain.model.Image
import io.drasalio.core.extensions.toKInstant
import io.drasalio.services.data.model.BookingResponse
import io.drasalio.services.data.model.getLocalization
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper

fun PagingDtoWrapper<BookingResponse>.toDomains(): List<BookedService> {

    return this.items
        .map { dto ->
            val localizedTitle = getLocalization(dto.amenity.title.translations)
            BookedService(
                itemId = dto.id,
                title = localizedTitle,
                imageUrl = dto.amenity.images.firstOrNull()?.publicUrl,
                start = dto.reservationDetails.interval?.start?.toKInstant(),
                end = dto.reservationDetails.interval?.end?.toKInstant(),
            )
        }
}
