/*
 * Pairs a message id with the remote file attached to it as one download task.
 */
package com.belretec.messenger.chat

data class DownloadTaskInfo(
    val messageId: String,
    val attachment: RemoteFileInfo
)
