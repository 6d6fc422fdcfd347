/*
 * Uploads the file behind a content Uri in three server steps and returns the new record id.
 * invoke copies the Uri's content into the cache directory and asks the repository to start an
 * upload with the file's sanitized name, MIME type, MD5 hash and size. It then polls feedback
 * events for the returned request id and stops if any of them has error status. With a record id
 * it polls for an upload URL, sends the bytes with a Base64 form of the hash, and can delete the
 * cached copy. Failures become Result.Error, except coroutine cancellation, which is rethrown.
 */
package io.drasalio.core.domain.useCase.upload

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import android.webkit.MimeTypeMap

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin

import com.google.gson.Gson

import io.drasalio.android.core.R
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.domain.model.FileUploadRequest
import io.drasalio.core.extensions.calculateMd5
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.model.FeedbackItem
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import java.io.File

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

import okio.ByteString.Companion.decodeHex

import retrofit2.HttpException

class UploadFileUseCaseImpl(
    private val coreRepository: CoreRepository,
    private val feedbackEventRepository: FeedbackEventRepository,
    private val settings: SettingsRepository,
    private val resources: AppResources,
    private val gson: Gson,
    private val context: Context
) : UploadFileUseCase {
    /**
     * Result.Success with the record id is returned only after doFinalUpload completes without
     * throwing; every other path returns Result.Error carrying the generic server-error string or
     * a message taken from the feedback event or the exception.
     */
    override suspend fun invoke(params: UploadFileUseCase.Params): Result<String> {
        return try {
            val file = getFileFromUri(params.fileUri, context)
            if (file == null || !file.exists()) {
                return Result.Error(SpaceErrorResult.General(null, Exception(resources.getString(R.string.error_server_error))))
            }

            // Hash and size are read from the cached copy, so they describe exactly the bytes the
            // final upload later sends.
            val hash = file.calculateMd5()
            val fileSize = file.length()
            // The chosen permission supplies targetId: the modules "ticketing" and "newsfeed" look
            // up one permission id, and every other module looks up the other.
            val userLoggedInfo = if (params.moduleName == "ticketing" || params.moduleName == "newsfeed") {
                settings.userPermissions.firstOrNull { it.permissionId == "234575d4-68d3-415d-8ef0-9199b5414e6f" }
            } else {
                settings.userPermissions.firstOrNull { it.permissionId == "26974a73-4f22-4396-9c4a-7771b055e27b" }
            }

            val uploadRequest = FileUploadRequest(
                targetId = userLoggedInfo!!.targetId,
                fileName = file.name.sanitizeFileName(),
                fileExtension = file.extension,
                contentType = file.getMimeType(),
                contentHash = hash,
                fileSize = fileSize
            )

            val result = coreRepository.startUploadProcess(params.moduleName, uploadRequest)
            val eventFeedbackDto = getEventFeedback(result.requestId)
            // Only the first feedback item with status "error" counts; items with any other status
            // let the upload go on.
            val eventFeedback = eventFeedbackDto.items.firstOrNull { it.eventStatus == "error" }

            if (eventFeedback != null) {
                return Result.Error(SpaceErrorResult.General(eventFeedback.errorMessage, Exception(eventFeedback.errorMessage)))
            }

            if (result.recordId.isNullOrEmpty()) {
                Result.Error(SpaceErrorResult.General(null, Exception(resources.getString(R.string.error_server_error))))
            } else {
                val finalUploadUrl = getFinalUploadUrl(params.moduleName, result.recordId)
                if (finalUploadUrl.isNotEmpty()) {
                    // decodeHex turns the hex MD5 string into its 16 raw bytes, which Base64
                    // encodes as a 24-character string with no line breaks.
                    val base64Hash = Base64.encodeToString(hash.decodeHex().toByteArray(), Base64.NO_WRAP)
                    val requestBody = file.asRequestBody(file.getMimeType().toMediaTypeOrNull())
                    coreRepository.doFinalUpload(finalUploadUrl, requestBody, base64Hash, file.getMimeType(), fileSize)
                    if (params.deleteAfterSend) file.delete()
                    Result.Success(result.recordId)
                } else Result.Error(SpaceErrorResult.General(null, Exception(resources.getString(R.string.error_server_error))))
            }
        } catch (ex: CancellationException) {
            // Rethrown so the generic catch below does not turn coroutine cancellation into an
            // error result.
            throw ex
        } catch (ex: Exception) {
            Result.Error(
                SpaceErrorResult.General(ex.errorMessage(gson, resources), Exception(ex.errorMessage(gson, resources)))
            )
        }
    }

    /**
     * Keeps the text before the first dot, maps every character outside letters, digits,
     * underscore and hyphen to an underscore, collapses underscore runs and trims underscores and
     * hyphens at both ends. For example, "my report (v2).pdf" becomes "my_report__v2_", then
     * "my_report_v2_", then "my_report_v2". A name such as ".env" yields an empty string.
     */
    private fun String.sanitizeFileName(): String {
        val fileNameWithoutExtension = split(".").first()
        val sanitizedName = fileNameWithoutExtension.replace("[^a-zA-Z0-9_-]".toRegex(), "_")
        val uniqueUnderscores = sanitizedName.replace("_+".toRegex(), "_")
        return uniqueUnderscores.trim('_', '-')
    }

    // Polls every 700 ms until the backend has reported at least one feedback event for the request
    private suspend fun getEventFeedback(requestId: String): PagingDtoWrapper<FeedbackItem> {
        val eventFeedbackDto = feedbackEventRepository.getFeedbackEvent(requestId)
        return if (eventFeedbackDto.items.isNotEmpty()) eventFeedbackDto else {
            // delay suspends rather than blocks, so a cancelled caller also stops this polling.
            delay(700)
            return getEventFeedback(requestId)
        }
    }

    // Retries every 700 ms while the upload URL is not available yet (HTTP 404)
    private suspend fun getFinalUploadUrl(moduleName: String, recordId: String): String {
        return try {
            val uploadDtoResult = coreRepository.getUploadUrl(moduleName, recordId)
            uploadDtoResult.uploadUrl
        } catch (ex: Exception) {
            // Any exception that is not an HttpException is reported and rethrown as it is.
            if ((ex as? HttpException)?.code() == 404) {
                // Only HTTP 404 leads to another attempt; every other error status is reported and
                // rethrown.
                delay(700)
                return getFinalUploadUrl(moduleName, recordId)
            } else {
                CrashlyticsKotlin.sendHandledException(ex)
                throw ex
            }
        }
    }

    /**
     * Returns null when the query gives no cursor, when the copy throws, or when the name would
     * resolve outside cacheDir; otherwise returns the cached file.
     */
    private fun getFileFromUri(uri: Uri, context: Context): File? {
        val contentResolver: ContentResolver = context.contentResolver

        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        val fileName = cursor?.use {
            val nameIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
            // Only the first row is read, and its display name becomes the cached file's name.
            it.moveToFirst()
            it.getString(nameIndex)
        } ?: return null

        // File(fileName).name drops any directory part of the provider-supplied name, and the
        // canonical parent check below also rejects names such as ".." that would still leave
        // cacheDir.
        val file = File(context.cacheDir, File(fileName).name)
        if (file.canonicalFile.parentFile != context.cacheDir.canonicalFile) return null
        try {
            contentResolver.openInputStream(uri)?.use { inputStream ->
                file.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            return file
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The lookup uses the lowercased extension, and unknown or empty extensions fall back to
     * application/octet-stream.
     */
    private fun File.getMimeType(): String {
        val extension = this.extension.lowercase()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return mimeType ?: "application/octet-stream"
    }
}
