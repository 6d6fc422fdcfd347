package com.belretec.messenger.chat

/**
 * Builds the locally tracked copy of an attachment before upload, keyed by attachmentId so it can
 * later be matched with the upload request.
 */
fun AttachmentChatMessage.createPendingMessage(checksum: String, deliveryState: DeliveryState) =
    SendAttachment(
        messageId = this.attachmentId,
        state = deliveryState,
        false,
        null,
        file = LocalFile(
            this.fileDetails.fileName,
            AttachmentType.fromContentType(this.fileDetails.contentType),
            this.fileDetails.size,
            checksum,
            this.fileDetails.documentUri.toString(),
        ),
        uploadState = RequestState.NOT_STARTED,
        filePreviewInfo = true,
    )

/**
 * Upload request for the same attachment; messageId reuses attachmentId, tying it to the pending
 * message created with the same checksum.
 */
fun AttachmentChatMessage.createUploadRequest(
    conversationId: String,
    url: String,
    checksum: String
) =
    Attachment(
        channelId = conversationId,
        messageId = this.attachmentId,
        sender = UserSender,
        url = url,
        filename = this.fileDetails.fileName,
        contentType = this.fileDetails.contentType,
        size = this.fileDetails.size,
        checksum = checksum,
        null,
    )
