/*
 * Declares the app's backend REST endpoints for Retrofit, which generates an implementation that
 * turns each method into one HTTP request. The verb annotation gives the URL template, @Path
 * values fill its braces after URL-encoding, @Query values become query pairs and are left out
 * when null, and @Body objects are serialized by the converter the Retrofit instance was built
 * with. Every method but one returns an unexecuted Call that the caller runs with execute or
 * enqueue. Methods typed ResponseBody hand back the raw bytes for the caller to parse, while the
 * others are converted into model types.
 */
package io.drasalio.app.model.api

import io.drasalio.app.controller.addpost.service.RequestService
import io.drasalio.app.controller.services.model.ServiceCategory
import io.drasalio.app.controller.ticketing.domain.SendTicketRequest
import io.drasalio.app.controller.ticketing.domain.UpdateTicketRequest
import io.drasalio.app.model.model.booking.helpers.RecurringReservationRequest
import io.drasalio.app.model.model.booking.helpers.RetrieveMeetingRoomBookingsRequest
import io.drasalio.app.model.model.booking.helpers.RetrieveParkingAmenitiesRequest
import io.drasalio.app.model.model.coupon.Coupon
import io.drasalio.app.model.model.event.Event
import io.drasalio.app.model.model.item.Item
import io.drasalio.app.model.model.post.Post
import io.drasalio.app.model.model.serviceprovider.SupplierServiceRequest
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.model.userbuilding.UserBuildingBarcodeUpdate
import io.drasalio.app.model.model.userbuilding.UserBuildingCompanyUpdate
import io.drasalio.app.model.model.userbuilding.UserBuildingPhoneUpdate
import io.drasalio.app.model.model.userbuilding.UserBuildingRoomUpdate
import io.drasalio.app.model.model.userbuilding.UserBuildingTermsUpdate
import io.drasalio.app.model.model.userdevice.UserDevice
import io.drasalio.app.model.requests.AddPaymentCardRequest
import io.drasalio.app.model.requests.BuildingJoinRequest
import io.drasalio.app.model.requests.EditProfileRequest
import io.drasalio.app.model.requests.JoinEventRequest
import io.drasalio.app.model.requests.LoginRequest
import io.drasalio.app.model.requests.PasswordChangeRequest
import io.drasalio.app.model.requests.PasswordRecoveryRequest
import io.drasalio.app.model.requests.RefreshTokenRequest
import io.drasalio.app.model.responses.AuthResponse
import io.drasalio.app.mvvm.access.jsonmodels.BuildingConfig
import io.drasalio.app.mvvm.access.jsonmodels.HidClaimProcessResponse
import io.drasalio.app.mvvm.access.jsonmodels.HidInvitationResult
import io.drasalio.app.mvvm.access.jsonmodels.HidVouchersResponse
import io.drasalio.app.mvvm.newsfeed.jsonmodels.NewsfeedCategory
import io.drasalio.app.mvvm.newsfeed.jsonmodels.NewsfeedItem
import io.drasalio.app.mvvm.newsfeed.jsonmodels.NewsfeedList
import io.drasalio.app.mvvm.visitors.jsonmodels.AddVisitorRequest
import io.drasalio.app.mvvm.visitors.jsonmodels.VisitorActionResponse
import io.drasalio.app.mvvm.visitors.jsonmodels.VisitorsList

import kotlinx.coroutines.Deferred

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths that start with a slash resolve from the host root and drop any path in the base URL. The
 * rest are appended to the base URL's path, so both forms give the same URL only when the base URL
 * has no path of its own.
 */
interface DrasalioApiService {
    //Access

    @GET("/v1/acs/vouchers/unclaimed/me")
    fun getUnclaimedVouchers(
        @Query("sort") sort: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Call<HidVouchersResponse>


    /**
     * processId is URL-encoded before it replaces {processId}, so a value containing '/' stays one
     * path segment. The leading slash makes this a host-root path.
     */
    @GET("/v1/acs/virtual_card_activation_process/{processId}")
    fun getInviteCodeByProcessId(@Path("processId") processId: String): Call<HidInvitationResult>

    @POST("/v1/acs/voucher/{voucherId}/claim")
    fun claimVoucher(@Path("voucherId") voucherId: String): Call<HidClaimProcessResponse>

    /**
     * Unlike the other access endpoints, this path has no leading slash, so it is resolved
     * relative to the base URL's path.
     */
    @GET("v1/acs/building-configuration")
    fun getCurrentBuildingConfiguration(): Call<BuildingConfig>

    //Events
    @GET("/v1/event/item/{itemId}")
    fun getEventByItem(@Path("itemId") itemId: String): Call<ResponseBody?>

    // Auth
    @POST("v2/auth/sign-in")
    fun signin(@Body data: LoginRequest): Call<ResponseBody?>

    /**
     * Sign-up is on v3 while sign-in above uses v2, though both send the same LoginRequest body
     * type.
     */
    @POST("v3/auth/sign-up")
    fun signup(@Body data: LoginRequest): Call<ResponseBody?>

    /**
     * A null email is left out of the query string, so the request then carries only access_token.
     */
    @GET("v3/auth/facebook/check")
    fun facebook(@Query("access_token") accessToken: String, @Query("email") email: String?): Call<ResponseBody?>

    /**
     * This returns the raw body. refreshTokenSync below hits the same endpoint with the same body
     * type but has the response converted.
     */
    @POST("v3/auth/refresh")
    fun refreshToken(@Body data: RefreshTokenRequest): Call<ResponseBody?>

    /**
     * The request is identical to refreshToken; only the declared type differs, so a successful
     * body arrives as an AuthResponse.
     */
    @POST("v3/auth/refresh")
    fun refreshTokenSync(@Body data: RefreshTokenRequest): Call<AuthResponse>

    @POST("v1/auth/password-recovery")
    fun recoverPassword(@Body data: PasswordRecoveryRequest): Call<ResponseBody?>

    /**
     * Unlike most auth calls, the result is converted straight into AuthResponse rather than
     * returned raw.
     */
    @POST("v2/auth/password-change")
    fun changePassword(@Body data: PasswordChangeRequest): Call<AuthResponse>

    // User
    @GET("v1/user/{userId}")
    fun getUser(@Path("userId") userId: String): Call<ResponseBody?>

    /**
     * This is a PUT with no parameters at all, so Retrofit sends an empty body to a fixed path.
     */
    @PUT("v1/user/accept-terms")
    fun acceptTerms(): Call<ResponseBody?>

    /**
     * The leading slash makes this a host-root path, unlike the neighbouring user endpoints.
     */
    @GET("/v1/building/{buildingId}/terms-and-conditions")
    fun getBuildingTerms(@Path("buildingId") buildingId: String): Call<ResponseBody?>

    @POST("v1/user-invitation/{userInvitationId}/claim")
    fun userInvitation(@Path("userInvitationId") userId: String): Call<ResponseBody?>


    /**
     * Visitor invitation and cancellation both convert their result into VisitorActionResponse.
     */
    @POST("v1/visit")
    fun inviteVisitors(@Body data: AddVisitorRequest): Call<VisitorActionResponse>

    @PUT("v1/visit/{visitId}/cancel")
    fun cancelVisit(@Path("visitId") visitId: String): Call<VisitorActionResponse>

    /**
     * Paging and order go into the path and only sectionStatus into the query. For example, page
     * 2, count 10 and direction desc yield
     * v1/hosts/{hostId}/visits/page/2/count/10/orderByDirection/desc?sectionStatus= followed by
     * the status.
     */
    @GET("v1/hosts/{hostId}/visits/page/{page}/count/{count}/orderByDirection/{direction}")
    fun getVisitorsList(
        @Path("hostId") hostId: String,
        @Path("page") page: Int,
        @Path("count") count: Int,
        @Path("direction") direction: String,
        @Query("sectionStatus") sectionStatus: String
    ): Call<VisitorsList>

    @POST("v2/user/edit-profile")
    fun editUser(@Body data: EditProfileRequest): Call<ResponseBody?>

    /**
     * This uses the same endpoint and body type as editUser, but a successful response is
     * converted into AuthResponse instead of returned raw.
     */
    @Deprecated("")
    @POST("v2/user/edit-profile")
    fun editUserOld(@Body data: EditProfileRequest): Call<AuthResponse>

    // Newsfeed
    @GET("v3/newsfeed/apps_v1/feed/page/{pageN}/count/{countN}")
    fun getNewsfeedList(
        @Path("pageN") pageN: Int,
        @Path("countN") countN: Int,
        @Query("filterTags[]") category: List<String>? = null
    ): Call<NewsfeedList>

    /**
     * The live and cached item reads differ only in the live/cached path segment and share the
     * NewsfeedItem result type.
     */
    @GET("v3/newsfeed/item/live/apps_v1/{itemId}")
    fun getNewsfeedLiveItem(@Path("itemId") itemId: String): Call<NewsfeedItem>

    @GET("v3/newsfeed/item/cached/apps_v1/{itemId}")
    fun getNewsfeedItem(@Path("itemId") itemId: String): Call<NewsfeedItem>

    @GET("v3/newsfeed/filter_tags")
    fun getNewsfeedCategories(): Call<NewsfeedCategory>

    /**
     * Like and unlike are separate POSTs with no body, so each sends an empty request body.
     */
    @POST("v1/like/post/{postId}")
    fun likePost(@Path("postId") postId: String): Call<ResponseBody?>

    @POST("v1/unlike/post/{postId}")
    fun unlikePost(@Path("postId") postId: String): Call<ResponseBody?>

    // Tickets
    @GET("v2/ticket/my/page/{page}/count/{count}")
    fun listMyTickets(@Path("page") pageNumber: Int, @Path("count") countOfTickets: Int): Call<ResponseBody?>

    @POST("v1/ticket")
    fun postTicket(@Body data: SendTicketRequest): Call<ResponseBody?>

    /**
     * The ticket id goes in the path and the UpdateTicketRequest travels as the PUT body.
     */
    @PUT("v1/ticket/{ticketId}/status")
    fun updateTicketStatus(@Path("ticketId") ticketId: String, @Body data: UpdateTicketRequest): Call<ResponseBody?>

    // Event
    @POST("v1/event")
    fun postEvent(@Body event: Event): Call<Event?>

    @PUT("v1/event/{eventId}")
    fun updateEvent(@Path("eventId") eventId: String, @Body data: Event): Call<ResponseBody?>

    @POST("v1/event/{eventId}/join-event")
    fun joinEvent(@Path("eventId") eventId: String, @Body data: JoinEventRequest): Call<ResponseBody?>

    /**
     * Leaving is keyed by item id on an item path, whereas joinEvent above uses the event id and a
     * JoinEventRequest body.
     */
    @POST("v1/item/{itemId}/leave-event")
    fun leaveEvent(@Path("itemId") itemId: String): Call<ResponseBody?>

    // Post
    @GET("v1/coupon/call-to-action/{callToActionId}")
    fun getCoupon(@Path("callToActionId") callToActionId: String): Call<Coupon>

    @GET("v1/post/{postId}")
    fun getPost(@Path("postId") postId: String): Call<ResponseBody?>

    /**
     * Building, count and page travel as query pairs, unlike the path-based paging used by
     * tickets, perks and events.
     */
    @GET("v1/posts")
    fun listPagedPosts(
        @Query("buildingId") buildingId: String,
        @Query("count") countOfPosts: Int,
        @Query("page") pageNumber: Int
    ): Call<ResponseBody?>

    /**
     * The IntArray is expanded into one itemCategory[] query pair per element, in array order; an
     * empty array adds no pair.
     */
    @GET("v1/items-by-categories")
    fun listItems(
        @Query("buildingId") buildingId: String,
        @Query("itemCategory[]") categories: IntArray,
        @Query("count") countOfPosts: Int,
        @Query("page") pageNumber: Int
    ): Call<ResponseBody?>

    /**
     * This has the same verb, path and parameters as listItems, so the two build identical
     * requests.
     */
    @Deprecated("")
    @GET("v1/items-by-categories")
    fun oldListItemsForItemsList(
        @Query("buildingId") buildingId: String,
        @Query("itemCategory[]") categories: IntArray,
        @Query("count") countOfPosts: Int,
        @Query("page") pageNumber: Int
    ): Call<ResponseBody?>

    @GET("v1/item/{itemId}")
    fun getItem(@Path("itemId") itemId: String): Call<ResponseBody?>

    /**
     * The response is converted into RequestService.CreatedPost rather than Post, while postItem
     * below returns an Item.
     */
    @POST("v1/post")
    fun postPost(@Body data: Post): Call<RequestService.CreatedPost>

    @POST("v1/item")
    fun postItem(@Body data: Item): Call<Item>

    @PUT("v1/item/{itemId}")
    fun updateItem(@Path("itemId") itemId: String, @Body data: Item): Call<ResponseBody?>

    @PUT("v1/post/{postId}")
    fun updatePost(@Path("postId") postId: String, @Body data: Post): Call<ResponseBody?>

    /**
     * Deletion uses v2 while reading, creating and updating posts use v1.
     */
    @DELETE("v2/post/{postId}")
    fun deletePost(@Path("postId") postId: String): Call<ResponseBody?>

    // Others
    @DELETE("v2/user-device/{userDeviceId}")
    fun deleteUserDevice(@Path("userDeviceId") userDeviceId: String): Call<ResponseBody?>

    /**
     * This registers a device with a UserDevice body on the same v2 path that deleteUserDevice
     * above extends with an id.
     */
    @POST("v2/user-device")
    fun postUserDevice(@Body data: UserDevice): Call<ResponseBody?>

    @Multipart
    @POST("v1/file-upload")
    fun upload(@Part file: MultipartBody.Part): Call<ResponseBody?>

    /**
     * searchCriteria is nullable here and a null value is omitted from the query. getListUsers
     * below hits the same path but requires a value.
     */
    @GET("v2/users/people/{buildingId}")
    fun listUsers(
        @Path("buildingId") buildingId: String,
        @Query("searchCriteria") searchCriteria: String?,
        @Query("count") count: Int,
        @Query("page") page: Int
    ): Call<ResponseBody?>

    /**
     * This is the only method not returning Call, so the Retrofit instance needs a call adapter
     * that produces Deferred. The Response wrapper exposes the status code and error body
     * alongside the converted list.
     */
    @GET("v2/users/people/{buildingId}")
    fun getListUsers(
        @Path("buildingId") buildingId: String,
        @Query("searchCriteria") searchCriteria: String,
        @Query("count") count: Int,
        @Query("page") page: Int
    ): Deferred<Response<List<User>>>

    @GET("v1/users/support")
    fun listSupport(@Query("buildingId") buildingId: String): Call<ResponseBody?>

    /**
     * Coordinates go into the path via toString, so 52.52 and 13.4 give
     * v2/buildings/latitude/52.52/longitude/13.4.
     */
    @GET("v2/buildings/latitude/{latitude}/longitude/{longitude}")
    fun listBuildings(@Path("latitude") latitude: Double, @Path("longitude") longitude: Double): Call<ResponseBody?>

    @POST("v1/building/{buildingId}/join")
    fun joinBuilding(@Path("buildingId") buildingId: String, @Body data: BuildingJoinRequest): Call<ResponseBody?>

    @GET("v2/companies")
    fun listCompanies(@Query("buildingId") buildingId: String): Call<ResponseBody?>

    /**
     * These five PUTs share one path and differ only in body type, so the serialized fields of
     * each type decide what the update sends.
     */
    @PUT("v2/user-building/{userBuildingId}")
    fun updateUserBuildingCompany(
        @Path("userBuildingId") userBuildingId: String,
        @Body data: UserBuildingCompanyUpdate
    ): Call<ResponseBody?>

    @PUT("v2/user-building/{userBuildingId}")
    fun updateUserBuildingRoom(
        @Path("userBuildingId") userBuildingId: String,
        @Body data: UserBuildingRoomUpdate
    ): Call<ResponseBody?>

    @PUT("v2/user-building/{userBuildingId}")
    fun updateUserBuildingPhone(
        @Path("userBuildingId") userBuildingId: String,
        @Body data: UserBuildingPhoneUpdate
    ): Call<ResponseBody?>

    @PUT("v2/user-building/{userBuildingId}")
    fun updateUserBuildingTerms(
        @Path("userBuildingId") userBuildingId: String,
        @Body data: UserBuildingTermsUpdate
    ): Call<ResponseBody?>

    @PUT("v2/user-building/{userBuildingId}")
    fun updateUserBuildingMembershipCard(
        @Path("userBuildingId") userBuildingId: String,
        @Body data: UserBuildingBarcodeUpdate
    ): Call<ResponseBody?>

    // Perks
    @GET("v1/perk/{perkId}")
    fun getPerk(@Path("perkId") perkId: String): Call<ResponseBody?>

    /**
     * Perks, service providers and products each have two overloads: one without a category and
     * one with the category inserted as an extra path segment.
     */
    @GET("v1/perks/display/page/{page}/count/{count}")
    fun getPerksDisplay(@Path("page") page: Int, @Path("count") count: Int): Call<ResponseBody?>

    /**
     * The category becomes a path segment through the converters' string conversion, which
     * defaults to toString().
     */
    @GET("v1/perks/display/category/{category}/page/{page}/count/{count}")
    fun getPerksDisplay(
        @Path("category") category: ServiceCategory,
        @Path("page") page: Int,
        @Path("count") count: Int
    ): Call<ResponseBody?>

    // Service Providers
    @GET("v1/service-providers/display/page/{page}/count/{count}")
    fun getServiceProvidersDisplay(@Path("page") page: Int, @Path("count") count: Int): Call<ResponseBody?>

    @GET("v1/service-providers/display/category/{category}/page/{page}/count/{count}")
    fun getServiceProvidersDisplay(
        @Path("category") category: ServiceCategory,
        @Path("page") page: Int,
        @Path("count") count: Int
    ): Call<ResponseBody?>

    /**
     * productsCount is sent as a path segment, not as a query parameter.
     */
    @GET("v1/service-provider/display/{serviceProviderId}/products-count/{productsCount}")
    fun getServiceProviderProfileDisplay(
        @Path("serviceProviderId") serviceProviderId: String,
        @Path("productsCount") productsCount: Int
    ): Call<ResponseBody?>

    @GET("v1/service-provider/products-and-services/display/{serviceProviderId}/page/{page}/count/{count}")
    fun getServiceProviderProductsDisplay(
        @Path("serviceProviderId") serviceProviderId: String,
        @Path("page") page: Int,
        @Path("count") count: Int
    ): Call<ResponseBody?>

    //Products
    @GET("v1/products/display/page/{page}/count/{count}")
    fun getProductsDisplay(@Path("page") page: Int, @Path("count") count: Int): Call<ResponseBody?>

    @GET("v1/products/display/category/{category}/page/{page}/count/{count}")
    fun getProductsDisplay(
        @Path("category") category: ServiceCategory,
        @Path("page") page: Int,
        @Path("count") count: Int
    ): Call<ResponseBody?>

    @GET("v1/product/{productId}")
    fun getProduct(@Path("productId") productId: String): Call<ResponseBody?>

    //Services
    @GET("v1/services/display/count/{count}")
    fun getServicesDisplay(@Path("count") count: Int): Call<ResponseBody?>

    //Supplier Request
    @POST("v1/supplier-request/{itemId}")
    fun sendServiceRequest(
        @Path("itemId") itemId: String,
        @Body data: SupplierServiceRequest
    ): Call<ResponseBody?>

    //Meeting Rooms
    @POST("v1/amenities/meetingRoom/building/{buildingId}")
    fun listMeetingRooms(
        @Path("buildingId") buildingId: String,
        @Body data: RetrieveMeetingRoomBookingsRequest
    ): Call<ResponseBody?>

    //Parking
    @POST("v1/amenities/parking/building/{buildingId}")
    fun listParkingSpaces(
        @Path("buildingId") buildingId: String,
        @Body data: RetrieveParkingAmenitiesRequest
    ): Call<ResponseBody?>

    // Amenity
    @GET("v1/amenities/{amenityId}")
    fun getAmenity(@Path("amenityId") amenityId: String): Call<ResponseBody?>

    //Reservations
    @GET("v1/reservations/dateFrom/{startDate}/dateTo/{endDate}")
    fun listReservations(
        @Path("startDate") startDate: String,
        @Path("endDate") endDate: String
    ): Call<ResponseBody?>

    /**
     * Cancellation is a DELETE keyed by reservation id alone, with no building or amenity segment.
     */
    @DELETE("v1/reservations/{reservationId}")
    fun cancelReservation(@Path("reservationId") reservationId: String): Call<ResponseBody?>

    /**
     * This overload adds an amenity segment to the date-range listing. Both dates are inserted as
     * strings after URL-encoding, so their format is whatever the caller builds.
     */
    @GET("v1/reservations/amenity/{amenityId}/dateFrom/{startDate}/dateTo/{endDate}")
    fun listReservations(
        @Path("amenityId") amenityId: String,
        @Path("startDate") startDate: String,
        @Path("endDate") endDate: String
    ): Call<ResponseBody?>

    /**
     * Dates are placed into the path the same way as for reservations.
     */
    @GET("v1/my-events/dateFrom/{startDate}/dateTo/{endDate}")
    fun listMyEvents(
        @Path("startDate") startDate: String,
        @Path("endDate") endDate: String
    ): Call<ResponseBody?>

    //Events
    @GET("v1/events/page/{page}/count/{count}")
    fun listEvents(@Path("page") pageNumber: Int, @Path("count") countOfEvents: Int): Call<ResponseBody?>

    //Payment Cards
    @GET("v1/payment/cards")
    fun listPaymentCards(): Call<ResponseBody>

    /**
     * The payment-card calls declare a non-null ResponseBody, unlike most methods, but body()
     * still returns null when the response is unsuccessful.
     */
    @POST("v1/payment/cards")
    fun addPaymentCard(@Body data: AddPaymentCardRequest): Call<ResponseBody>

    @DELETE("v1/payment/cards/{paymentInformationId}")
    fun deletePaymentCard(@Path("paymentInformationId") paymentInformationId: String): Call<ResponseBody>

    // Check In
    @GET("v1/bookings/display/page/{page}/count/{count}")
    fun getBookingsDisplay(@Path("page") page: Int, @Path("count") count: Int): Call<ResponseBody?>

    /**
     * This is a POST with no body: both ids are path segments and Retrofit sends an empty request
     * body.
     */
    @POST("v1/reservations/cico/amenity/{amenityId}/building/{buildingId}")
    fun createCheckInReservation(
        @Path("amenityId") amenityId: String,
        @Path("buildingId") buildingId: String
    ): Call<ResponseBody?>

    /**
     * Check and cancel share one path, keyed by amenity id alone without the building segment that
     * the create call needs.
     */
    @GET("v1/reservations/cico/amenity/{amenityId}")
    fun checkCheckInReservation(@Path("amenityId") amenityId: String): Call<ResponseBody?>

    @DELETE("v1/reservations/cico/amenity/{amenityId}")
    fun cancelCheckInReservation(@Path("amenityId") amenityId: String): Call<ResponseBody?>

    @GET("v1/reservations/cico/running")
    fun listRunningCheckInReservations(): Call<ResponseBody?>

    /**
     * This has the same path shape as the check-in create call but under recurring, and adds a
     * RecurringReservationRequest body.
     */
    @POST("v1/reservations/recurring/amenity/{amenityId}/building/{buildingId}")
    fun createRecurringReservation(
        @Path("amenityId") amenityId: String,
        @Path("buildingId") buildingId: String,
        @Body data: RecurringReservationRequest
    ): Call<ResponseBody?>

    @GET("v1/external-services/display")
    fun getExternalServicesDisplay(): Call<ResponseBody?>

    /**
     * Votes are POSTed per answer id with no body.
     */
    @POST("v1/answer/{answerId}/vote")
    fun pollVote(@Path("answerId") answerId: String): Call<ResponseBody?>
}
