/*
 * Maps a received rating to the domain Rating, keeping only the number.
 */
@file:JvmName("TicketRatingDtoKt")

package io.drasalio.ticketing.data.model

import io.drasalio.ticketing.domain.model.Rating

fun TicketRatingDto.toUIModel(): Rating {
    return Rating(rating = rating)
}
