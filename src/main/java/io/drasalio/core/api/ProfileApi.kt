/*
 * Retrofit endpoints for profile data: reading person details and hobbies, and posting commands
 * that change the avatar, personal information, phone number and visibility, plus removing a
 * device token. Every call is a suspend function that takes the Authorization value from the
 * caller and sends it exactly as given.
 */
package io.drasalio.core.api

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.core.data.profile.model.ChangeAvatarRequest
import io.drasalio.core.data.profile.model.ChangePersonalInformationRequest
import io.drasalio.core.data.profile.model.HobbyItem
import io.drasalio.core.data.profile.model.PersonResponse
import io.drasalio.core.data.profile.model.UpdatePhoneNumberRequest
import io.drasalio.core.data.profile.model.UserVisibilityRequest
import io.drasalio.core.domain.model.DeviceToken
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

public interface ProfileApi {

    /**
     * The request object becomes the body through the Retrofit converter, and the command
     * endpoints here return a CommandResponseDto rather than the changed profile.
     */
    @POST("v1/people/commands/change-own-avatar")
    public suspend fun changeAvatar(
        @Body personId: ChangeAvatarRequest,
        @Header("Authorization") authToken: String,
    ): CommandResponseDto

    @POST("v1/people/commands/change-personal-information")
    public suspend fun changePersonalInformation(
        @Body personId: ChangePersonalInformationRequest,
        @Header("Authorization") authToken: String,
    ): CommandResponseDto

    /**
     * The language string fills the path segment, and the hobbies come back inside a
     * PagingDtoWrapper.
     */
    @GET("v1/people/person/list/hobbies/{lang}")
    public suspend fun getHobbies(
        @Path("lang") language: String,
        @Header("Authorization") authToken: String,
    ): PagingDtoWrapper<HobbyItem>

    /**
     * Retrofit URL-encodes the path value, so a slash in personId stays inside the one segment
     * instead of adding a path level.
     */
    @GET("v1/people/person/by-id/{personId}/details")
    public suspend fun getPersonDetailById(
        @Path("personId") personId: String,
        @Header("Authorization") authToken: String,
    ): PersonResponse

    /**
     * No id is sent, so the Authorization value is the only thing in the request that says whose
     * details to return.
     */
    @GET("v1/people/person/own-person-detail")
    suspend fun getPersonDetailToEdit(@Header("Authorization") authToken: String): PersonResponse

    /**
     * With no return type, any response body is discarded, and a non-2xx reply surfaces only as a
     * thrown HttpException.
     */
    @POST("v1/notification/commands/remove-device-token")
    public suspend fun removePushNotificationToken(
        @Body deviceToken: DeviceToken,
        @Header("Authorization") authToken: String,
    )

    @POST("v1/security/commands/set-user-profile-visibility")
    public suspend fun setUserVisibility(
        @Body publicProfile: UserVisibilityRequest,
        @Header("Authorization") authToken: String,
    ): CommandResponseDto

    @POST("v1/people/commands/update-phone-number")
    public suspend fun updateUsersPhoneNumber(
        @Body updatePhoneRequest: UpdatePhoneNumberRequest,
        @Header("Authorization") authToken: String,
    ): CommandResponseDto

}
