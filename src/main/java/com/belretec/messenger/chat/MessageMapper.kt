/*
 * Maps one picked file into two shapes sharing its attachmentId: a local pending SendAttachment
 * for the UI and an Attachment request for upload, both carrying the checksum the caller supplies.
 */
package com.belretec.messenger.chat

/**
 * The item has no timestamp yet, its download has not started, and it is marked as the last item.
 */
fun FileAttachment2.createPendingMessage(checksum: String, deliveryState: UiEffect) =
    SendAttachment(
        messageId = this.attachmentId,
        deliveryState = deliveryState,
        isMessageDetailsVisible = false,
        timestamp = null,
        attachment = LocalFile(
            this.fileDetails.fileName,
            ContentTypeLookup.findByContentType(this.fileDetails.contentType),
            this.fileDetails.size,
            checksum,
            this.fileDetails.documentUri.toString(),
        ),
        downloadState = RequestState.NOT_STARTED,
        isLast = true,
    )

fun FileAttachment2.createUploadRequest(
    conversationId: String,
    url: String,
    checksum: String
) =
    Attachment(
        conversationId = conversationId,
        messageId = this.attachmentId,
        sender = UserSender,
        url = url,
        name = this.fileDetails.fileName,
        contentType = this.fileDetails.contentType,
        size = this.fileDetails.size,
        checksum = checksum,
        timestamp = null,
    )
