/*
 * Declares one Retrofit GET that fetches a space's welcome screen, using the Authorization header
 * value supplied by the caller.
 */
package io.drasalio.newsfeed.api

import io.drasalio.newsfeed.data.model.WelcomeScreenResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface WelcomeScreenApi {
    @GET("v1/spaces/spaces/{spaceId}/welcome-screen")
    suspend fun getWelcomeScreen(
        @Header("Authorization") sessionToken: String,
        @Path("spaceId") spaceId: String
    ): WelcomeScreenResponse
}
