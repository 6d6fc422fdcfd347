/*
 * Declares the amenity queries used by the presentation layer: a paged, filterable list, a lookup
 * by id, and calendar and time-slot availability, each returned as a Result.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.data.model.AmenityReservation
import io.drasalio.services.data.model.AvailableTime
import io.drasalio.services.presentation.uiModel.AmenityViewItem
import io.drasalio.shared.common.model.Result

interface GetAmenitiesUseCase {
    /**
     * Capacity and both time bounds are nullable so a caller can leave any of these filters unset.
     */
    suspend fun getAmenitiesList(
        serviceSectionId: String,
        offset: Int,
        count: Int,
        capacity: Int?,
        startTimeMillis: Long?,
        endTimeMillis: Long?
    ): Result<List<AmenityViewItem>>
    
    suspend fun getAmenityById(
        id: String
    ): Result<AmenityViewItem>
    
    suspend fun getCalendarAvailability(
        calendarId: String
    ): Result<AmenityReservation>
    
    suspend fun getTimeSlotAvailabilities(
        amenityId: String
    ): Result<List<AvailableTime>>
}
