/*
 * Declares the suspend data-access contract for service catalogues, vendors, amenities and amenity
 * bookings. Each call returns a Result. The paged lookups take count and offset and wrap their
 * items in PagingDtoWrapper. The two booking commands, bookAmenity and cancelBooking, return a
 * CommandResponseDto.
 */
package io.drasalio.services.data

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.services.data.model.AmenitiesDetail
import io.drasalio.services.data.model.AmenityReservation
import io.drasalio.services.data.model.AvailableTime
import io.drasalio.services.data.model.BookAmenityRequest
import io.drasalio.services.data.model.BookingCancelRequest
import io.drasalio.services.data.model.BookingResponse
import io.drasalio.services.data.model.ServiceCategoryItem
import io.drasalio.services.data.model.ServiceDetail
import io.drasalio.services.data.model.ServiceDetailNew
import io.drasalio.services.data.model.Vendor
import io.drasalio.services.data.model.VendorDetail
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result
import kotlinx.datetime.Instant

interface ServicesRepository {
    /**
     * vendorId defaults to null, so callers may leave it out. Defaults declared on this interface
     * also apply to implementations, because Kotlin does not let an override declare its own
     * defaults.
     */
    suspend fun getServiceCategoriesByVendor(
        vendorId: String? = null
    ): Result<PagingDtoWrapper<ServiceCategoryItem>>

    suspend fun getServices(
        serviceType: String?,
        count: Int,
        offset: Int,
        spaceId: String,
        categoryId: List<String>?,
        vendorId: String?
    ): Result<PagingDtoWrapper<ServiceDetail>>

    /**
     * sortByExclusive defaults to false. isExclusive is nullable but has no default, so callers
     * must pass null explicitly.
     */
    suspend fun getServicesAll(
        count: Int,
        offset: Int,
        vendorId: String?,
        spaceId: String,
        isExclusive: Boolean?,
        sortByExclusive: Boolean = false
    ): Result<PagingDtoWrapper<ServiceDetailNew>>

    /**
     * This looks up one id, yet the result comes back inside a PagingDtoWrapper, like the list
     * calls.
     */
    suspend fun getServiceById(
        id: String,
    ): Result<PagingDtoWrapper<ServiceDetail>>

    suspend fun getServiceByIdNew(
        id: String,
    ): Result<PagingDtoWrapper<ServiceDetailNew>>

    suspend fun getVendors(
        categoryId: String?,
        count: Int,
        offset: Int,
        spaceId: String
    ): Result<PagingDtoWrapper<Vendor>>

    suspend fun getVendorById(
        id: String
    ): Result<VendorDetail>

    /**
     * The time window arrives as ISO strings, whereas getAllBookings takes Instant values. A null
     * capacity is allowed.
     */
    suspend fun getAmenities(
        serviceSectionId: String,
        count: Int,
        offset: Int,
        capacity: Int?,
        startTimeIso: String,
        endTimeIso: String
    ): Result<PagingDtoWrapper<AmenitiesDetail>>

    suspend fun getAmenityById(
        id: String
    ): Result<PagingDtoWrapper<AmenitiesDetail>>

    /**
     * Returns a plain list with no paging wrapper.
     */
    suspend fun getTimeSlotAvailabilities(amenityId: String): Result<List<AvailableTime>>
    suspend fun bookAmenity(request: BookAmenityRequest): Result<CommandResponseDto>
    suspend fun getBookingById(id: String): Result<BookingResponse>
    suspend fun getAllBookings(start: Instant, end: Instant, userId: String): Result<PagingDtoWrapper<BookingResponse>>
    suspend fun cancelBooking(request: BookingCancelRequest): Result<CommandResponseDto>
    suspend fun getCalendarAvailability(calendarId: String): Result<AmenityReservation>
}
