/*
 * Retrofit endpoints for the Unsplash API: a photo search and a photo's download endpoint, each
 * sending client_id as a query parameter and returning the raw body.
 */
package io.drasalio.app.model.api

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UnsplashApiService {
  @GET("search/photos")
  fun search(
    @Query("client_id") clientId: String,
    @Query("query") query: String,
    @Query("per_page") perPage: String
  ): Call<ResponseBody?>

  @GET("photos/{photoId}/download")
  fun download(
    @Path("photoId") photoId: String,
    @Query("client_id") clientId: String
  ): Call<ResponseBody?>
}
