/*
 * Image upload contract: uploadImageMetaData posts an ImageUploadRequest and yields an
 * ImageUploadDto, while uploadImage sends a RequestBody to a given URL with its MD5, type and
 * length.
 */
package io.drasalio.chat.data

import io.drasalio.chat.data.model.ImageUploadDto
import io.drasalio.chat.data.model.ImageUploadRequest
import io.drasalio.shared.common.model.Result

import okhttp3.RequestBody

internal interface ImagesRepository {
    suspend fun uploadImageMetaData(data: ImageUploadRequest): Result<ImageUploadDto>
    suspend fun uploadImage(
        uploadUrl: String,
        file: RequestBody,
        base64md5: String,
        type: String,
        length: Long
    ): Result<Unit>
}
