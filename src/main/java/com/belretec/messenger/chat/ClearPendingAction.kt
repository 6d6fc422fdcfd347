package com.belretec.messenger.chat

/**
 * Runs the owner's load and then clears the target's poller job.
 */
class ClearPendingAction(private val owner: DownloadPoller, private val target: AttachmentDownloader) {
    suspend fun run() {
        // The poller job is cleared only after load returns; if load throws it stays set.
        owner.pollDownloads()
        target.pollerJob = null
    }
}
