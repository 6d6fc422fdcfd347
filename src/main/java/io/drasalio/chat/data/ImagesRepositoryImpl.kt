/*
 * Implements image uploads over two HTTP clients: metadata goes through ImagesApi and file bytes
 * through CoreApi's uploadFile, each call attaching the current session token. Both bodies run
 * inside runCatchingNetwork and return its Result.
 */
package io.drasalio.chat.data

import io.drasalio.chat.data.api.ImagesApi
import io.drasalio.chat.data.model.ImageUploadDto
import io.drasalio.chat.data.model.ImageUploadRequest
import io.drasalio.core.api.core.CoreApi
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result

import okhttp3.RequestBody

internal class ImagesRepositoryImpl(
    private val coreApi: CoreApi,
    private val imagesApi: ImagesApi,
    private val provider: TokenProvider
) : ImagesRepository {

    override suspend fun uploadImageMetaData(data: ImageUploadRequest): Result<ImageUploadDto> =
        runCatchingNetwork {
            // Read at call time, so each request uses whatever token the provider holds then.
            val token = provider.sessionToken
            imagesApi.uploadImageMetaData(data, token).toSuccess()
        }

    override suspend fun uploadImage(
        uploadUrl: String,
        file: RequestBody,
        base64md5: String,
        type: String,
        length: Long
    ): Result<Unit> = runCatchingNetwork {
        val sessionToken = provider.sessionToken
        // The length is repeated with a comma, e.g. 2048 becomes "2048,2048", before going to
        // uploadFile.
        val lengthString = "$length,$length"
        coreApi.uploadFile(uploadUrl, file, sessionToken, base64md5, type, lengthString)
        // Any value uploadFile returns is not used; success just means the call completed without
        // throwing.
        Unit.toSuccess()
    }
}
