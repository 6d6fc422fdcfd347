/*
 * Implements ServicesRepository by forwarding each request for vendors, services, service
 * categories, amenities, calendar availability and bookings to ServicesApi and handing back a
 * Result. Every method reads settings.sessionToken at the moment it is called, turns it into a
 * token value with buildAuthToken, and sends an empty string when no token is stored. Each API
 * call runs inside runCatchingNetwork, and a returned body is passed through toSuccess. The class
 * itself keeps no state beyond the two injected dependencies.
 */
package io.drasalio.services.data

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.core.extensions.buildAuthToken
import io.drasalio.services.api.ServicesApi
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
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.datetime.Instant

/**
 * api carries out every remote call, while settings is read only for the current session token.
 */
class ServicesRepositoryImpl(
    private val api: ServicesApi,
    private val settings: SettingsRepository,
) : ServicesRepository {

    override suspend fun getVendors(
        categoryId: String?,
        count: Int,
        offset: Int,
        spaceId: String,
    ): Result<PagingDtoWrapper<Vendor>> =
        runCatchingNetwork {
            // offset is sent as skip and count as pageSize, so offset 20 with count 10 asks the
            // server to skip 20 entries and return at most 10.
            api.getAllVendors(
                token =settings.sessionToken?.buildAuthToken().orEmpty(),
                skip = offset,
                pageSize = count,
                spaceId = spaceId
            ).toSuccess()
        }

    override suspend fun getVendorById(id: String): Result<VendorDetail> =
        runCatchingNetwork {
            api.getVendorById(token = settings.sessionToken?.buildAuthToken().orEmpty(), id).toSuccess()
        }

    override suspend fun getServices(serviceType: String?,
                                     count: Int,
                                     offset: Int,
                                     spaceId: String,
                                     categoryId: List<String>?,
                                     vendorId: String?,
    ): Result<PagingDtoWrapper<ServiceDetail>> =
        runCatchingNetwork {
            // These arguments are positional, so their order must match the parameters of
            // getServicesList. offset and count are both Int and several of the others are String,
            // so swapping two of them would still compile.
            api.getServicesList(
                settings.sessionToken?.buildAuthToken().orEmpty(),
                offset, count, spaceId, serviceType, categoryId, vendorId
            ).toSuccess()
        }

    override suspend fun getServicesAll(
        count: Int,
        offset: Int,
        vendorId: String?,
        spaceId: String,
        isExclusive: Boolean?,
        sortByExclusive: Boolean,
    ): Result<PagingDtoWrapper<ServiceDetailNew>> =
        runCatchingNetwork {
            api.getServicesListAll(
                settings.sessionToken?.buildAuthToken().orEmpty(), offset, count, vendorId, spaceId,
                isExclusive, if(sortByExclusive)"exclusive"else null
            ).toSuccess()
        }

    /**
     * Calls getService and yields ServiceDetail items. getServiceByIdNew below calls
     * getServiceById instead and yields ServiceDetailNew, and both wrap the result in a paging
     * wrapper even though they look up one id.
     */
    override suspend fun getServiceById(id: String): Result<PagingDtoWrapper<ServiceDetail>> =
        runCatchingNetwork {
            api.getService(token = settings.sessionToken?.buildAuthToken().orEmpty(), id).toSuccess()
        }

    override suspend fun getServiceByIdNew(id: String): Result<PagingDtoWrapper<ServiceDetailNew>> =
        runCatchingNetwork {
            api.getServiceById(token = settings.sessionToken?.buildAuthToken().orEmpty(), id).toSuccess()
        }

    override suspend fun getServiceCategoriesByVendor(vendorId: String?): Result<PagingDtoWrapper<ServiceCategoryItem>> = runCatchingNetwork {
        api.getServiceCategoriesByVendor(
            token = settings.sessionToken?.buildAuthToken().orEmpty(),
            vendorId
        ).toSuccess()
    }

    override suspend fun getAmenities(
        serviceSectionId: String,
        count: Int,
        offset: Int,
        capacity: Int?,
        startTimeIso: String,
        endTimeIso: String
    ): Result<PagingDtoWrapper<AmenitiesDetail>> =
        runCatchingNetwork {
            // offset and count follow the token positionally. A null capacity is passed unchanged,
            // and the ISO time strings are forwarded without being parsed or checked here.
            api.getAmenitiesList(
                settings.sessionToken?.buildAuthToken().orEmpty(), offset, count,
                serviceSectionId,
                capacity = capacity,
                startTime = startTimeIso,
                endTime = endTimeIso
            ).toSuccess()
        }

    override suspend fun getAmenityById(id: String): Result<PagingDtoWrapper<AmenitiesDetail>> =
        runCatchingNetwork {
            api.getAmenity(token = settings.sessionToken?.buildAuthToken().orEmpty(), id).toSuccess()
        }

    override suspend fun getCalendarAvailability(calendarId: String): Result<AmenityReservation> =
        runCatchingNetwork {
            api.getCalendarReservations(
                token = settings.sessionToken?.buildAuthToken().orEmpty(),
                calendarId).toSuccess()
        }

    override suspend fun getTimeSlotAvailabilities(amenityId: String): Result<List<AvailableTime>> =
        runCatchingNetwork {
            // Only the availableTimes list is taken from the response, so any other fields the API
            // returns never reach the caller.
            api.getTimeSlotAvailableDays(token = settings.sessionToken?.buildAuthToken().orEmpty(), id = amenityId).availableTimes.toSuccess()
        }

    override suspend fun bookAmenity(request: BookAmenityRequest): Result<CommandResponseDto> = runCatchingNetwork {
        // The token is built before the request in the same way as in every other method, so a
        // session change made before this call takes effect.
        val token = settings.sessionToken?.buildAuthToken().orEmpty()
        api.createBookingReservation(token, request).toSuccess()
    }

    override suspend fun getBookingById(id: String): Result<BookingResponse> =
        runCatchingNetwork {
            api.getReservationById(token = settings.sessionToken?.buildAuthToken().orEmpty(), id).toSuccess()
        }

    override suspend fun getAllBookings(
        start: Instant,
        end: Instant,
        userId: String
    ): Result<PagingDtoWrapper<BookingResponse>> = runCatchingNetwork {
        // start and end are handed over as Instant values, so turning them into request parameters
        // is left to the API layer.
        api.getAllBookings(settings.sessionToken?.buildAuthToken().orEmpty(),
            startTime = start,
            endtime = end,
            userId = userId).toSuccess()
    }

    override suspend fun cancelBooking(request: BookingCancelRequest): Result<CommandResponseDto> = runCatchingNetwork {
        // The cancel request is forwarded unchanged, and like bookAmenity it yields a
        // CommandResponseDto.
        api.cancelBooking(settings.sessionToken?.buildAuthToken().orEmpty(), request).toSuccess()
    }
}
