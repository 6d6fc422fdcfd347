/*
 * Uploads an image through a multi-step server flow: the file is optionally scaled down in place,
 * its MD5 and size go into a start-upload request tied to a permission target, then the code polls
 * for feedback events and for the final upload URL before sending the bytes. Order matters,
 * because the start request yields the requestId and recordId that both polls need. Each polling
 * helper loops with a 700 ms pause until the server has an answer. Every failure except coroutine
 * cancellation comes back as Result.Error rather than an exception.
 */
package io.drasalio.core.domain.useCase.upload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin
import com.google.gson.Gson
import io.drasalio.android.core.R
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.domain.model.FileUploadRequest
import io.drasalio.core.extensions.calculateMd5
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.model.FeedbackItem
import io.drasalio.shared.common.domain.model.Permission
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okio.ByteString.Companion.decodeHex
import retrofit2.HttpException
import java.io.File
import java.io.FileOutputStream

class UploadImageUseCaseImpl(
    private val coreRepository: CoreRepository,
    private val feedbackEventRepository: FeedbackEventRepository,
    private val settings: SettingsRepository,
    private val resources: AppResources,
    private val gson: Gson,
) : UploadImageUseCase {
    /**
     * Returns the first feedback page for requestId that has at least one item. There is no
     * attempt limit: it keeps looping until items appear, the repository throws, or the coroutine
     * is cancelled during delay.
     */
    private suspend fun getEventFeedback(requestId: String): PagingDtoWrapper<FeedbackItem> {
        while (true) {
            val feedBack = feedbackEventRepository.getFeedbackEvent(requestId)
            if (feedBack.items.isNotEmpty()) {
                return feedBack
            }
            // wait 700 ms between requests
            delay(700)
        }
    }

    /**
     * Returns the upload URL for the record, retrying every 700 ms while the server answers 404.
     */
    private suspend fun getFinalUploadUrl(moduleName: String, recordId: String): String {
        while (true) {
            try {
                return coreRepository.getUploadUrl(moduleName, recordId).uploadUrl
            } catch (e: Exception) {
                // 404 means the upload URL is not ready yet; anything else is reported and rethrown
                if ((e as? HttpException)?.code() != 404) {
                    CrashlyticsKotlin.sendHandledException(e)
                    throw e
                }
            }
            // wait 700 ms between requests
            delay(700)
        }
    }

    override suspend fun uploadPicture(
        moduleName: String,
        pictureFileUri: String,
        imageFile: File?,
        type: String,
        name: String,
        extension: String,
    ): Result<String> {
        try {
            // When no file is given, the picture at pictureFileUri is scaled and overwritten in
            // place. The hash and size below are then taken from that rewritten file, so they
            // match the bytes sent later.
            val imageFile = imageFile ?: getScaledFile(pictureFileUri)
            val md5 = imageFile.calculateMd5()
            val fileSize = imageFile.length()
            // The matching permission's targetId becomes the upload target: "ticketing" and
            // "newsfeed" look up one permission id, and every other module looks up the other. If
            // the user lacks it, !! throws and the general catch turns that into an error result.
            val permissionToUse: Permission = if (moduleName == "ticketing" || moduleName == "newsfeed") {
                settings.userPermissions.firstOrNull {
                    it.permissionId == "234575d4-68d3-415d-8ef0-9199b5414e6f"
                }!!
            } else settings.userPermissions.firstOrNull {
                it.permissionId == "26974a73-4f22-4396-9c4a-7771b055e27b"
            }!!
            val body = FileUploadRequest(
                targetId = permissionToUse.targetId,
                fileName = name,
                fileExtension = extension,
                contentType = type,
                contentHash = md5,
                fileSize = fileSize,
            )

            val uploadProcess = coreRepository.startUploadProcess(moduleName, body)

            val requestId = uploadProcess.requestId
            val feedBack = getEventFeedback(requestId)
            // A single "error" event fails the whole upload with that event's message, whatever
            // the other events say.
            val feedBackErr = feedBack.items.find { it.eventStatus == "error" }
            if (feedBackErr != null) {
                return Result.Error(
                    SpaceErrorResult.General(
                        message = feedBackErr.errorMessage,
                        throwable = Exception(feedBackErr.errorMessage),
                    ),
                )
            }

            val recordId = uploadProcess.recordId
            // recordId is needed both for URL polling and as the success value, so a null or empty
            // one stops here.
            if (recordId.isNullOrEmpty()) {
                return Result.Error(
                    SpaceErrorResult.General(null, Exception(resources.getString(R.string.error_server_error))),
                )
            }

            // Get final upload URL
            val uploadUrl = getFinalUploadUrl(moduleName, recordId)
            if (uploadUrl.isEmpty()) {
                return Result.Error(
                    SpaceErrorResult.General(null, Exception(resources.getString(R.string.error_server_error))),
                )
            }
            // md5 is a hex string, and the final upload sends it as Base64 of the raw digest
            // instead. For example, 32 hex characters decode to 16 bytes, which become 24 Base64
            // characters.
            val fileByteString = md5.decodeHex().toByteArray()
            val contentHash = Base64.encodeToString(fileByteString, Base64.NO_WRAP)
            val requestBody = imageFile.asRequestBody(type.toMediaTypeOrNull())
            coreRepository.doFinalUpload(
                path = uploadUrl,
                file = requestBody,
                md5 = contentHash,
                type = type,
                length = fileSize,
            )
            // The file is deleted after a successful upload, whether the caller supplied it or it
            // was scaled here. The early error returns and the catch paths leave it on disk.
            imageFile.delete()
            return Result.Success(uploadProcess.recordId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Every other exception, including the polling failures, becomes an error result, so
            // this method throws only CancellationException.
            return Result.Error(SpaceErrorResult.General(e.errorMessage(gson, resources), Exception(e.errorMessage(gson, resources))))
        }
    }

    /**
     * Decodes the image, scales it, and re-encodes it as JPEG at quality 100 over the same path.
     * The original bytes are lost, and the file holds JPEG data even if the source was another
     * format.
     */
    private fun getScaledFile(imagePath: String): File {
        val imageFile = File(imagePath)
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, options)
        // Scale down the image
        val (newWidth, newHeight) = bitmap.calculateNewWidthAndHeight()
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        // Write the scaled bitmap back to the original file
        val outputStream = FileOutputStream(imageFile)
        outputStream.use { scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return imageFile
    }

    /**
     * Caps the shorter side at 1000 px and keeps the aspect ratio. For a 3000×4000 portrait, the
     * ratio is 1.333, so the result is 1000×1333. For a 4000×3000 landscape, the ratio is 0.75, so
     * the result is 1333×1000. Square images, or images whose shorter side is at most 1000, keep
     * their size. A null bitmap yields (0, 0).
     */
    private fun Bitmap?.calculateNewWidthAndHeight(): Pair<Int, Int> {
        if (this == null) return Pair(0, 0)

        val aspectRatio = height.toFloat() / width.toFloat()

        return when {
            height > width && width > 1000 -> {
                val newWidth = 1000
                val newHeight = (newWidth * aspectRatio).toInt()
                Pair(newWidth, newHeight)
            }
            height < width && height > 1000 -> {
                val newHeight = 1000
                // toInt truncates, so the computed side rounds down.
                val newWidth = (newHeight / aspectRatio).toInt()
                Pair(newWidth, newHeight)
            }
            else -> Pair(width, height)
        }
    }
}
