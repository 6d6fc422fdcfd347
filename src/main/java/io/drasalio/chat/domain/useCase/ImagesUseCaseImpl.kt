/*
 * Uploads an image file through ImagesRepository in two steps. It first sends metadata (extension,
 * MIME type, MD5 and length), which returns an upload URL and a public URL, and then sends the
 * file body to the upload URL. Success yields the public URL, and an error from either step comes
 * back as Result.Error.
 */
package io.drasalio.chat.domain.useCase

import android.util.Base64
import android.webkit.MimeTypeMap
import io.drasalio.chat.data.ImagesRepository
import io.drasalio.chat.data.model.ImageUploadRequest
import io.drasalio.core.extensions.calculateMd5
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okio.ByteString.Companion.decodeHex

internal class ImagesUseCaseImpl(
    private val imagesRepository: ImagesRepository
) : ImagesUseCase {
    override suspend fun invoke(params: File): Result<String> {
        val fileName = params.name
        // Takes the text after the last dot, so "a.b.jpg" gives "jpg", while a name without a dot
        // yields the whole name.
        val extension = fileName.split(".").last()
        val md5Hash = params.calculateMd5()
        val fileLength = params.length()
        val type = "picture"
        val contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension).orEmpty()

        val imageUploadRequest = ImageUploadRequest(
            type = type,
            extension = extension,
            contentType = contentType,
            md5Hash = md5Hash,
            fileLength = fileLength
        )

        val imageUploadDetails = when (val response = imagesRepository.uploadImageMetaData(
            imageUploadRequest
        )) {
            is Result.Success -> response.data
            is Result.Error -> return Result.Error(response.error)
        }

        // A blank URL fails here, before any file bytes are sent.
        if (imageUploadDetails.uploadUrl.isBlank() || imageUploadDetails.publicUrl.isBlank()) {
            return Result.Error(SpaceErrorResult.UnknownError)
        }

        // The MD5 is hex text, so it is decoded to raw bytes and then re-encoded as unwrapped
        // Base64, the form passed as base64md5.
        val contentMd5 = Base64.encodeToString(md5Hash.decodeHex().toByteArray(), Base64.NO_WRAP)
        val body = params.asRequestBody(contentType.toMediaTypeOrNull())

        // Any upload success maps to the public URL. On error, the public URL is attached only
        // when the repository's error carried non-null data; otherwise the returned data is null.
        return when (val result = imagesRepository.uploadImage(
            uploadUrl = imageUploadDetails.uploadUrl,
            file = body,
            base64md5 = contentMd5,
            type = contentType,
            length = fileLength
        )) {
            is Result.Success -> Result.Success(imageUploadDetails.publicUrl)
            is Result.Error -> Result.Error(
                result.error,
                imageUploadDetails.publicUrl.takeIf {
                    result.data != null
                }
            )
        }
    }
}
