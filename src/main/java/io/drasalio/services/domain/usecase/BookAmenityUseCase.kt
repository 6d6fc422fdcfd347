/*
 * Declares the booking operations, each returning a Result: booking an amenity (which yields a
 * String), loading one reservation, listing a user's bookings between two instants, and cancelling
 * a booking by id. The count parameter of bookAmenity defaults to null, so callers may leave it
 * out.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.data.model.BookingType
import io.drasalio.services.presentation.uiModel.BookingViewItem
import io.drasalio.services.presentation.uiModel.ReservationViewItem
import io.drasalio.shared.common.model.Result
import kotlinx.datetime.Instant

interface BookAmenityUseCase {
    suspend fun bookAmenity(
        amenityId: String,
        vendorId: String,
        count: Int? = null,
        dateStart: String,
        dateEnd: String,
        additionalServicesText: String,
        type: BookingType,
    ): Result<String>

    suspend fun getReservation(
        id: String
    ): Result<ReservationViewItem>

    suspend fun getAllBookings(
        start: Instant,
        end: Instant,
        userId: String,
    ): Result<List<BookingViewItem>>

    suspend fun cancelBooking(id: String): Result<Unit>
}
