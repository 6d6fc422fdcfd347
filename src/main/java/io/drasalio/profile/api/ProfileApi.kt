/*
 * Declares the Retrofit endpoint that posts a password change, sending the session token as the
 * Authorization header.
 */
package io.drasalio.profile.api

import io.drasalio.profile.data.model.ChangePasswordRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ProfileApi {

    @POST("v1/authentication-authority/change-password")
    suspend fun changePassword(
        @Header("Authorization") sessionToken: String,
        @Body request: ChangePasswordRequest,
    )
}
