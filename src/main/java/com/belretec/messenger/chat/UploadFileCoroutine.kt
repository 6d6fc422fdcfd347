/*
 * Builds a single AttachmentInfo from the file details (name, document uri as url, size) and
 * reports it to the form store for this conversation. If an exception is thrown, the form store
 * instead gets an empty list plus that exception, so both paths always end with exactly one
 * onUploadFinished call.
 */
package com.belretec.messenger.chat

import com.belretec.entities.domain.AttachmentInfo

class UploadFileCoroutine(
    private val uploader: FormViewModel,
    private val attachment: FileDetails,
    private val conversationId: String,
) {
    suspend fun run() {
        try {
            val response =
                listOf(
                    AttachmentInfo(
                        fileName = attachment.fileName,
                        url = attachment.documentUri.toString(),
                        checksum = "123456789",
                        size = attachment.size,
                    )
                )
            uploader.formStore.onUploadFinished(conversationId, attachment, response, null)
        } catch (ex: Exception) {
            Logger.log(2, "Failed to upload file", null, ex)
            // The failure is logged first, then reported with no attachments and the caught
            // exception.
            uploader.formStore.onUploadFinished(conversationId, attachment, emptyList(), ex)
        }
    }
}
