/*
 * Image-upload calls whose URLs are scoped by a module name: startUpload posts a file description
 * and gets a command response, and getUploadUrl reads the upload URL for an upload id.
 */
package io.drasalio.core.api.core

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.core.domain.model.FileUploadRequest
import io.drasalio.core.domain.model.ResponseUpload

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

public interface CommonImageUploadApi {
    @POST("v1/{moduleName}/commands/start-image-upload")
    public suspend fun startUpload(
        @Path("moduleName") moduleName: String,
        @Body request: FileUploadRequest,
        @Header("Authorization") sessionToken: String,
    ): CommandResponseDto

    /**
     * Both path values are URL-encoded, so moduleName must be a single segment.
     */
    @GET("v1/{moduleName}/image-uploads/by-id/{imageUploadId}/upload-url")
    public suspend fun getUploadUrl(
        @Path("moduleName") moduleName: String,
        @Path("imageUploadId") id: String,
        @Header("Authorization") sessionToken: String,
    ): ResponseUpload
}
