/*
 * Watches the downloads in the downloader's pendingDownloads map and checks each one against
 * DownloadManager every half second until the map is empty. Each check maps the system status onto
 * the message's request state. Running states mark the message IN_PROGRESS, success passes the
 * file to shareDownloadedFile, and failure marks it FAILED. Finished entries are removed through
 * the sweep's iterator. The poller starts itself when constructed, in the downloader's scope.
 */
package com.belretec.messenger.chat

import android.app.DownloadManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadPoller(
    val state: AttachmentDownloader
) {
    /**
     * Polling starts as soon as the poller is constructed. If pendingDownloads is empty at that
     * moment, pollDownloads returns at once and nothing is watched. When it returns, the
     * downloader's poller is cleared (ClearPendingAction), so a later download starts a new one.
     */
    init {
        state.scope.value
            .launch {
                ClearPendingAction(this@DownloadPoller, state).run()
            }
    }

    /**
     * Entries leave the map only through the iterator's remove, passed in as onDone, so the map
     * can shrink during a sweep without breaking the iteration; the outer loop ends once a sweep
     * leaves the map empty.
     */
    suspend fun pollDownloads() {
        while (state.pendingDownloads.isNotEmpty()) {
            val i = state.pendingDownloads.iterator()
            while (i.hasNext()) {
                val entry = i.next()
                val info = entry.value
                // The map key is asserted non-null; a null key throws out of pollDownloads and
                // stops the sweep.
                checkDownloadStatus(
                    downloadId = entry.key!!.toLong(),
                    downloadTaskInfo = info,
                    onDone = i::remove
                )
            }
            // The half-second pause between sweeps bounds how often DownloadManager is queried
            // while downloads are pending.
            delay(500L)
        }
    }

    fun checkDownloadStatus(downloadId: Long, downloadTaskInfo: DownloadTaskInfo, onDone: () -> Unit) {
        val query = DownloadManager.Query().apply {
            setFilterById(downloadId)
            // The status constants are distinct bits, so OR-ing all five matches a download in any
            // of these states, and the id filter narrows the result to one row.
            setFilterByStatus(
                DownloadManager.STATUS_PAUSED
                    .or(DownloadManager.STATUS_PENDING)
                    .or(DownloadManager.STATUS_RUNNING)
                    .or(DownloadManager.STATUS_SUCCESSFUL)
                    .or(DownloadManager.STATUS_FAILED)
            )
        }

        val (status: Int, error: Int?) = state.downloadManager.value.query(query).use { cursor ->
            if (!cursor.moveToFirst()) {
                // An unknown id (for example a cancelled download) is treated as failed, so the
                // entry is removed from pending.
                return@use DownloadManager.STATUS_FAILED to null
            }

            try {
                val columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                val status = cursor.getInt(columnIndex)
                when (status) {
                    DownloadManager.STATUS_FAILED -> {
                        val reasonColumnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)
                        status to cursor.getInt(reasonColumnIndex)
                    }

                    else -> status to null
                }
            } catch (ignored: Exception) {
                // A missing column or read error yields -1, which matches no branch below, so the
                // entry stays pending and is queried again on the next sweep.
                Logger.log(2, "Failed to get data from DownloadManager", null, ignored)
                -1 to null
            }
        }

        when (status) {
            DownloadManager.STATUS_PENDING, DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_RUNNING -> {
                state.updateStatus(downloadTaskInfo.messageId, RequestState.IN_PROGRESS, null)
            }

            // The entry is removed only after shareDownloadedFile returns; if that call throws,
            // the entry stays pending.
            DownloadManager.STATUS_SUCCESSFUL -> {
                state.shareDownloadedFile(
                    downloadTaskInfo.attachment.name,
                    downloadTaskInfo.messageId
                )
                onDone()
            }

            DownloadManager.STATUS_FAILED -> {
                state.updateStatus(downloadTaskInfo.messageId, RequestState.FAILED, null)
                onDone()
                // For an id the query did not find, error is null, so the log reads "Code = null".
                Logger.warning(message = "Failed to download file! Code = $error")
            }
        }
    }
}
