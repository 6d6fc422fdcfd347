/*
 * Retrofit contract for core backend calls: session-token creation, extension and lookup,
 * device-token registration, newsfeed permissions, targets, event participants, poll votes and
 * file uploads. Twelve methods suspend; three return a Retrofit Call instead, for code that runs
 * outside coroutines. All but one take the Authorization value from the caller and send it
 * verbatim. uploadFile PUTs raw bytes to a full URL that the caller supplies.
 */
package io.drasalio.core.api.core

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.core.domain.model.CreateSessionRequest
import io.drasalio.core.domain.model.DeviceTokenRequest
import io.drasalio.core.domain.model.ExtendedTokenDto
import io.drasalio.core.domain.model.FeedbackItem
import io.drasalio.core.domain.model.FileUploadRequest
import io.drasalio.core.domain.model.NewsfeedAllowedActions
import io.drasalio.core.domain.model.PagingDtoWrapper
import io.drasalio.core.domain.model.Participant
import io.drasalio.core.domain.model.PollVotesResponse
import io.drasalio.core.domain.model.ResponseUpload
import io.drasalio.core.domain.model.SessionInfo
import io.drasalio.core.domain.model.SessionToken
import io.drasalio.core.domain.model.TargetResponseList

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

public interface CoreApi {

    @POST("v1/authentication/commands/create-session-token")
    public suspend fun createSessionToken(
        @Body request: CreateSessionRequest,
        @Header("Authorization") sessionToken: String
    ): CommandResponseDto

    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * in the base URL, unlike the relative "v1/..." paths here.
     */
    @POST("/api/v1/authentication/authentication-token/extend")
    public suspend fun extendAuthToken(@Header("Authorization") sessionToken: String): ExtendedTokenDto

    @GET("v1/newsfeed/allowed-actions/{spaceId}")
    public suspend fun getAllowedNewsfeedActions(
        @Path("spaceId") spaceId: String,
        @Header("Authorization") sessionToken: String,
    ): NewsfeedAllowedActions

    /**
     * Returns a Call for a blocking execute or an enqueue, and declares no Authorization header
     * parameter.
     */
    @GET("v1/event-feedback/processed-events/list/by-request-id/{requestId}")
    public fun getFeedbackEventSync(
        @Path("requestId") id: String
    ): Call<PagingDtoWrapper<FeedbackItem>>

    @GET("v1/authentication/my/session")
    public suspend fun getMySession(
        @Header("Authorization") sessionToken: String
    ): SessionInfo

    @GET("v1/targeting/allowed-targets/by-space-id/{spaceId}")
    public suspend fun getMyTargets(
        @Path("spaceId") spaceId: String,
        @Header("Authorization") sessionToken: String,
    ): TargetResponseList

    @GET("v1/events/events/by-id/{eventId}/participants")
    public suspend fun getParticipants(
        @Header("Authorization") sessionToken: String,
        @Path("eventId") eventId: String,
    ): PagingDtoWrapper<Participant>

    @GET("v1/newsfeed/polls/by-id/{pollId}/votes")
    public suspend fun getPollVoters(
        @Header("Authorization") sessionToken: String,
        @Path("pollId") pollId: String
    ): PollVotesResponse

    /**
     * Same endpoint as getSessionByCreateProcessId, but returned as a Call so it can run from
     * non-suspending code.
     */
    @GET("v1/authentication/session/{processId}/session-token")
    public fun getRefreshedSessionTokenByProcessId(
        @Path("processId") processId: String,
        @Header("Authorization") sessionToken: String
    ): Call<SessionToken>

    @GET("v1/authentication/session/{processId}/session-token")
    public suspend fun getSessionByCreateProcessId(
        @Path("processId") processId: String,
        @Header("Authorization") sessionToken: String
    ): SessionToken

    /**
     * Reads the record under file-uploads, not the upload-url path that CommonImageUploadApi uses
     * for images.
     */
    @GET("v1/{moduleName}/file-uploads/by-id/{fileUploadId}")
    public suspend fun getUploadUrl(
        @Path("moduleName") moduleName: String,
        @Path("fileUploadId") id: String,
        @Header("Authorization") sessionToken: String
    ): ResponseUpload

    /**
     * Same endpoint and body as createSessionToken, returned as a Call instead of suspending.
     */
    @POST("v1/authentication/commands/create-session-token")
    public fun refreshSessionToken(
        @Body request: CreateSessionRequest,
        @Header("Authorization") sessionToken: String
    ): Call<CommandResponseDto>

    @POST("v1/{moduleName}/file-uploads/commands/start")
    public suspend fun startUpload(
        @Path("moduleName") moduleName: String,
        @Body request: FileUploadRequest,
        @Header("Authorization") sessionToken: String
    ): CommandResponseDto

    @POST("v1/notification/commands/add-device-token")
    public suspend fun updateDeviceToken(
        @Body deviceTokenRequest: DeviceTokenRequest,
        @Header("Authorization") sessionToken: String
    ): CommandResponseDto

    @PUT
    public suspend fun uploadFile(
        @Url url: String,
        @Body file: RequestBody,
        @Header("Authorization") sessionToken: String,
        @Header("Content-MD5") xContentMd5: String,
        @Header("Content-Type") accessType: String,
        @Header("X-Goog-Content-Length-Range") expectedContentLength: String,
    )
}
