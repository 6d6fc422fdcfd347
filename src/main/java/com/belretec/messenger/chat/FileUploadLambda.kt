package com.belretec.messenger.chat

/**
 * Uploads [file] and reports the uploaded files, or an empty list with the error, to the upload manager.
 */
class FileUploadLambda(
    private val owner: ChatSearchViewModel,
    private val file: FileDetails,
    private val fileName: String
) {
    suspend fun run() {
        try {
            // The repository is cast to MessengerChatRepository; any other implementation throws
            // ClassCastException, which the catch below reports as a failed upload.
            val uploadedFiles = (owner.component.chatRepository as MessengerChatRepository)
                .uploadFile(file.documentUri)
            owner.paginator.onUploadFinished(
                fileName,
                file,
                uploadedFiles,
                null
            )
        } catch (e: Exception) {
            // Any Exception is caught, so the upload manager is always told the upload finished,
            // either with files or with an empty list and the error.
            Logger.log(
                2,
                "Failed to upload file",
                null,
                e
            )
            owner.paginator.onUploadFinished(
                fileName,
                file,
                emptyList(),
                e
            )
        }
    }
}
