/*
 * Declares a Retrofit GET that pages through the likes on one subject; the caller supplies the
 * path id, the Authorization header value, offset and count.
 */
package io.drasalio.newsfeed.api

import io.drasalio.newsfeed.data.model.LikeDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface LikesApi {
    @GET("v2/newsfeed/liked-subjects/by-target-subject-id/{targetSubjectId}")
    suspend fun getLikes(
        @Path("targetSubjectId") postId: String,
        @Header("Authorization") authToken: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int
    ): PagingDtoWrapper<LikeDto>
}
