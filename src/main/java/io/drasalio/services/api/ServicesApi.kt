/*
 * Declares the Retrofit endpoints for vendors, services, amenities and amenity bookings; Retrofit
 * generates the calls. List calls page with offset and count and come back in a PagingDtoWrapper,
 * while by-id calls return either the plain model or the same wrapper. Two generations of service
 * endpoints sit side by side: v1 returns ServiceDetail and v2 returns ServiceDetailNew. The
 * commands that change bookings are POSTs that carry a request body and answer with a
 * CommandResponseDto.
 */
package io.drasalio.services.api

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.services.data.model.AmenitiesDetail
import io.drasalio.services.data.model.AmenityReservation
import io.drasalio.services.data.model.BookAmenityRequest
import io.drasalio.services.data.model.BookingCancelRequest
import io.drasalio.services.data.model.BookingResponse
import io.drasalio.services.data.model.ServiceCategoryItem
import io.drasalio.services.data.model.ServiceDetail
import io.drasalio.services.data.model.ServiceDetailNew
import io.drasalio.services.data.model.TimeSlotAmenityAvailableTimes
import io.drasalio.services.data.model.Vendor
import io.drasalio.services.data.model.VendorDetail
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import kotlinx.datetime.Instant
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's services, vendors and amenity bookings. Every call takes the Authorization header
 * value as given (the session token with its scheme).
 */
interface ServicesApi {

    /**
     * skip is the number of items to pass over and pageSize the number to return, so the third
     * page of 20 sends offset=40&count=20.
     */
    @GET("v1/services/vendors")
    suspend fun getAllVendors(
        @Header("Authorization") token: String,
        @Query("offset") skip: Int,
        @Query("count") pageSize: Int,
        @Query("space_id") spaceId: String,
    ): PagingDtoWrapper<Vendor>

    @GET("v1/services/vendors/by-id/{id}")
    suspend fun getVendorById(
        @Header("Authorization") token: String,
        @Path("id") id: String,
    ): VendorDetail

    /**
     * Retrofit leaves out a null type, categoryId or vendorId; a list of category ids becomes a
     * repeated category_id parameter, one for each id.
     */
    @GET("v1/services/services")
    suspend fun getServicesList(
        @Header("Authorization") token: String,
        @Query("offset") skip: Int,
        @Query("count") pageSize: Int,
        @Query("space_id") spaceId: String,
        @Query("type") type: String?,
        @Query("category_id") categoryId: List<String>?,
        @Query("vendor_id") vendorId: String?,
    ): PagingDtoWrapper<ServiceDetail>

    /**
     * A null isExclusive or sort is dropped from the query, and a Boolean is sent as true or
     * false.
     */
    @GET("v2/services/services")
    suspend fun getServicesListAll(
        @Header("Authorization") token: String,
        @Query("offset") skip: Int,
        @Query("count") pageSize: Int,
        @Query("vendor_id") vendorId: String?,
        @Query("space_id") spaceId: String,
        @Query("exclusive") isExclusive: Boolean?,
        @Query("sort") sort: String?,
    ): PagingDtoWrapper<ServiceDetailNew>

    /**
     * This by-id lookup still returns the paging wrapper, so callers take the service out of the
     * wrapper.
     */
    @GET("v1/services/services/by-id/{id}")
    suspend fun getService(
        @Header("Authorization") token: String,
        @Path("id") id: String,
    ): PagingDtoWrapper<ServiceDetail>

    @GET("v2/services/services/by-id/{id}")
    suspend fun getServiceById(
        @Header("Authorization") token: String,
        @Path("id") id: String,
    ): PagingDtoWrapper<ServiceDetailNew>

    /**
     * A null vendorId drops the vendor filter from the query.
     */
    @GET("v1/services/service-categories")
    suspend fun getServiceCategoriesByVendor(
        @Header("Authorization") token: String,
        @Query("vendor_id") vendorId: String?,
    ): PagingDtoWrapper<ServiceCategoryItem>

    /**
     * startTime and endTime are sent as the strings given, so the caller formats them; a null
     * capacity is dropped.
     */
    @GET("v1/bookings/amenities")
    suspend fun getAmenitiesList(
        @Header("Authorization") token: String,
        @Query("offset") skip: Int,
        @Query("count") pageSize: Int,
        @Query("service_section_id") serviceSectionId: String,
        @Query("capacity") capacity: Int?,
        @Query("start_time") startTime: String,
        @Query("end_time") endTime: String,
    ): PagingDtoWrapper<AmenitiesDetail>

    @GET("v1/bookings/amenities/by-id/{id}")
    suspend fun getAmenity(
        @Header("Authorization") token: String,
        @Path("id") id: String,
    ): PagingDtoWrapper<AmenitiesDetail>

    /**
     * The path id here is a calendar id, not an amenity id.
     */
    @GET("v1/bookings/calendars/by-id/{id}/reservations")
    suspend fun getCalendarReservations(
        @Header("Authorization") token: String,
        @Path("id") calendarId: String,
    ): AmenityReservation

    @GET("v1/bookings/amenities/by-id/{id}/time-slot-available-times")
    suspend fun getTimeSlotAvailableDays(
        @Header("Authorization") token: String,
        @Path("id") id: String,
    ): TimeSlotAmenityAvailableTimes

    /**
     * Returns only the command response; the reservation's details come from a separate call such
     * as getReservationById.
     */
    @POST("v1/bookings/commands/create-booking-reservation")
    suspend fun createBookingReservation(
        @Header("Authorization") token: String,
        @Body request: BookAmenityRequest,
    ): CommandResponseDto

    @GET("v1/bookings/reservations/by-id/{id}")
    suspend fun getReservationById(
        @Header("Authorization") token: String,
        @Path("id") id: String,
    ): BookingResponse

    /**
     * Instant query values go through Retrofit's string conversion, which by default uses toString
     * and gives ISO-8601 text.
     */
    @GET("v1/bookings/reservations")
    suspend fun getAllBookings(
        @Header("Authorization") token: String,
        @Query("start_time") startTime: Instant,
        @Query("end_time") endtime: Instant,
        @Query("user_id") userId: String,
    ): PagingDtoWrapper<BookingResponse>

    /**
     * The booking to cancel is named only by the id in the request body.
     */
    @POST("v1/bookings/commands/cancel-booking")
    suspend fun cancelBooking(
        @Header("Authorization") token: String,
        @Body request: BookingCancelRequest,
    ): CommandResponseDto
}
