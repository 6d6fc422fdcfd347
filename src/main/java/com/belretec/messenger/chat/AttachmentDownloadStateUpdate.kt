/*
 * Pairs a message id with its download state and an optional result URI.
 */
package com.belretec.messenger.chat

data class AttachmentDownloadStateUpdate(
    val messageId: String,
    val state: RequestState,
    val resultUri: String?
)
