/*
 * Maps each booking in a paged response to a BookingViewItem for display, in the same order as the
 * page's items.
 */
package io.drasalio.services.data.model

import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.extensions.toFormattedTime
import io.drasalio.services.presentation.uiModel.BookingViewItem
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper

fun PagingDtoWrapper<BookingResponse>.toUIModel() = items.map { response ->
    val localization = getLocalization(response.amenity.title.translations)
    // Only the first image is used, so a booking with no images gets a null imageUrl.
    val imageUrl = response.amenity.images.firstOrNull()?.publicUrl
    // Each bound is formatted on its own, so a missing interval or bound falls back to
    // String.EMPTY. The raw fields below keep the unformatted value or null.
    val start = response.reservationDetails.interval?.start?.toFormattedTime()?: String.EMPTY
    val end =  response.reservationDetails.interval?.end?.toFormattedTime() ?: String.EMPTY

    BookingViewItem(
     itemId = response.id,
     title = localization,
     imageUrl = imageUrl,
     timeStart = start,
     timeEnd = end,
     timeStartRaw = response.reservationDetails.interval?.start,
     timeEndRaw = response.reservationDetails.interval?.end
    )
}
