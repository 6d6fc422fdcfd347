package com.belretec.messenger.chat

import android.net.Uri
import com.belretec.messenger.form.without.conversation.data.network.FormsService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

/**
 * Sends a filled form as multipart parts, one part per value and per file under its field id,
 * copying picked files into local files first.
 */
class FormSubmitter(
        private val formsService: FormsService,
        private val fileManager: FieldMarker
) {

    suspend fun submit(
            formId: String,
            conversationId: String,
            requestMode: String,
            formResponses: LinkedHashMap<String, FormValue>
    ): Result<Unit> {
        // Only HTTP errors become a failure result; any other exception thrown by the service or
        // file copy propagates to the caller.
        return try {
            val requestParts = buildRequestParts(formResponses)
            // The language argument is always "en"; the caller cannot choose it.
            formsService.submitForm(conversationId, formId, requestMode, "en", requestParts)
            Result.success(Unit)
        } catch (throwable: HttpException) {
            // A 303 response still counts as a successful submission
            if (throwable.code() == 303) {
                Result.success(Unit)
            } else {
                Result.failure(throwable)
            }
        }
    }

    private suspend fun buildRequestParts(formResponses: LinkedHashMap<String, FormValue>): List<MultipartBody.Part> {
        val requestParts = ArrayList<MultipartBody.Part>()
        // Iterates in the map's insertion order, so parts go out in the order fields were added.
        for ((fieldId, responses) in formResponses) {
            getValueRequestBody(responses)?.let { requestParts += MultipartBody.Part.createFormData(fieldId, null, it) }
            // Each file with a url is a part of its own under the same field id, after the text value.
            responses.files?.forEach { file ->
                val url = file.url
                // Files without a url are skipped silently.
                if (url != null) {
                    requestParts += MultipartBody.Part.createFormData(fieldId, null, getFileRequestBody(file.contentType, url))
                }
            }
        }
        return requestParts
    }

    private fun getValueRequestBody(responses: FormValue): RequestBody? {
        return responses.value?.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    private suspend fun getFileRequestBody(contentType: String, url: String): RequestBody {
        // The uri is copied to a local file before upload so the request body can be read from
        // disk.
        val file = fileManager.copyToFile(Uri.parse(url))
        return file.asRequestBody(contentType.toMediaTypeOrNull())
    }
}
