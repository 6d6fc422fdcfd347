/*
 * Declares the Retrofit endpoint that posts image upload metadata with an Authorization header and
 * returns the upload result.
 */
package io.drasalio.chat.data.api

import io.drasalio.chat.data.model.ImageUploadDto
import io.drasalio.chat.data.model.ImageUploadRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ImagesApi {

    @POST("v1/chat/commands/image-upload")
    suspend fun uploadImageMetaData(
        @Body data: ImageUploadRequest,
        @Header("Authorization") authToken: String
    ): ImageUploadDto

}
