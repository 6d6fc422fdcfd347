/*
 * Downloads chat attachments into the public Downloads folder with the system DownloadManager,
 * checks whether an earlier copy matches the expected size and checksum, and shares a finished
 * file through a FileProvider uri. startDownload enqueues a request, records it in
 * pendingDownloads under its download id, marks the message IN_PROGRESS and creates a
 * DownloadPoller when none is stored. Every state change goes through updateStatus, which keeps
 * the latest RequestState per message id and emits it from a background scope into events.
 */
package com.belretec.messenger.chat

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AttachmentDownloader(
    private val context: Context,
    private val fileManager: FileOperations,
    dispatchersProvider: DispatcherProvider
) : SelectionListener {
    /**
     * Both are created on first use, so constructing the downloader touches no system service.
     */
    internal val downloadManager: Lazy<DownloadManager> = lazy { createDownloadManager(this) }
    /**
     * SupervisorJob keeps one failed emitting coroutine from cancelling the others in this scope.
     */
    internal val scope: Lazy<CoroutineScope> = lazy { createScope(dispatchersProvider) }
    private val statuses = LinkedHashMap<String, RequestState>()
    internal val pendingDownloads = LinkedHashMap<Long?, DownloadTaskInfo>()
    internal val events = MutableSharedFlow<Any?>(replay = 1)

    @Volatile
    internal var pollerJob: DownloadPoller? = null

    internal fun startDownload(attachment: RemoteFileInfo, messageId: String) {
        Logger3.info("Starting download of file ${attachment.name}.${attachment.extension}")
        val uri = attachment.url
        // Stays null if enqueue throws, so the cleanup below then removes no real download entry.
        var downloadId: Long? = null
        try {
            // Strips any directory part; an unusable name throws here, so the message is marked
            // FAILED before anything is enqueued.
            val fileName = localFileName(attachment.name)
            val request = DownloadManager.Request(Uri.parse(uri)).apply {
                setTitle(attachment.name)
                setMimeType(attachment.extension.mimeType)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setAllowedOverMetered(true)
                setAllowedOverRoaming(false)
            }
            downloadId = downloadManager.value.enqueue(request)
            pendingDownloads[downloadId] = DownloadTaskInfo(messageId, attachment)
            updateStatus(messageId, RequestState.IN_PROGRESS, null)
            if (pollerJob == null) {
                pollerJob = DownloadPoller(this)
            }
        } catch (e: Exception) {
            Logger.log(2, "Failed to download attachment with url $uri. Error = ", null, e)
            updateStatus(messageId, RequestState.FAILED, null)
            pendingDownloads.remove(downloadId)
        }
    }

    /**
     * Rebuilds the path startDownload writes to and compares that file with the attachment. A
     * matching length and case-insensitive checksum give EmptyState3, an existing file that
     * differs in either gives FileChecksumMismatch, and a missing file, a null path or any
     * exception gives ErrorState6. For example, a 1000-byte file against an expected size of 1024
     * is a mismatch even when the checksums agree.
     */
    fun findExistingFile(attachment: RemoteFileInfo): ViewState {
        return try {
            val fileName = localFileName(attachment.name)
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val destination = Uri.withAppendedPath(Uri.fromFile(downloadsDir), fileName)
            val path = destination.path ?: return ErrorState6.instance
            val file = File(path)
            val existingChecksum = (fileManager as FileCopier).computeSha256(file)
            val exists = file.exists()
            val sizeMatches = file.length() == attachment.size
            val checksumMatches = existingChecksum.equals(attachment.checksum, true)
            when {
                exists && sizeMatches && checksumMatches -> EmptyState3.instance
                exists && (!sizeMatches || !checksumMatches) -> FileChecksumMismatch(file)
                else -> ErrorState6.instance
            }
        } catch (e: Exception) {
            ErrorState6.instance
        }
    }

    internal fun shareDownloadedFile(fileName: String, messageId: String) {
        var sharedUri: String?
        try {
            // Must match the authority of a FileProvider the app declares, or getUriForFile throws
            // IllegalArgumentException.
            val authority = "${context.applicationContext.packageName}.dixa.messenger.provider"
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val destination = Uri.withAppendedPath(Uri.fromFile(downloadsDir), localFileName(fileName))
            val path = destination.path
            if (path != null) {
                val file = File(path)
                val uri = FileProvider.getUriForFile(context, authority, file)
                sharedUri = uri.toString()
            } else {
                // A null path returns without any status update.
                return
            }
        } catch (e: IllegalArgumentException) {
            Logger.log(2, "Failed to share the file with FileProvider.", null, e)
            sharedUri = null
        }
        updateStatus(messageId, RequestState.SUCCEED, sharedUri)
    }

    /**
     * Keeps only the last path segment, so "docs/a.pdf" and "../a.pdf" both become "a.pdf", while
     * an empty name, "." or ".." throws IllegalArgumentException.
     */
    private fun localFileName(name: String): String {
        val fileName = File(name).name
        require(fileName.isNotEmpty() && fileName != "." && fileName != "..") { "Invalid file name: $name" }
        return fileName
    }

    internal fun updateStatus(messageId: String, status: RequestState, sharedUri: String?) {
        // The map changes at once, but the event is emitted later on the IO scope, so collectors
        // may see it after this call returns.
        statuses[messageId] = status
        scope.value.launch { EventEmitter(this@AttachmentDownloader, messageId, status, sharedUri).run() }
    }

    companion object {
        private fun getDownloadManager(downloader: AttachmentDownloader): DownloadManager = downloader.downloadManager.value

        private fun createDownloadManager(downloader: AttachmentDownloader): DownloadManager {
            return downloader.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }

        private fun createScope(dispatchersProvider: DispatcherProvider): CoroutineScope =
            CoroutineScope(dispatchersProvider.ioDispatcher + SupervisorJob())
    }
}
