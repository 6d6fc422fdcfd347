/*
 * Declares two Unsplash calls, a paged photo search and a download request for one photo, each
 * passing the client id as a query parameter.
 */
package io.drasalio.newsfeed.api

import io.drasalio.newsfeed.data.model.UnsplashSearchResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UnsplashApi {
    @GET("search/photos")
    suspend fun search(
        @Query("client_id") clientId: String,
        @Query("query") query: String,
        @Query("per_page") pageSize: Int,
        @Query("page") pageNumber: Int
    ): UnsplashSearchResponse

    @GET("photos/{photoId}/download")
    suspend fun download(
        @Path("photoId") photoId: String,
        @Query("client_id") clientId: String
    )
}
