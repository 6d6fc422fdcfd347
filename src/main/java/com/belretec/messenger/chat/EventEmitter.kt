/*
 * Publishes one attachment download update, built from key, payload and source, on the
 * downloader's events.
 */
package com.belretec.messenger.chat

class EventEmitter(
    private val owner: AttachmentDownloader,
    private val key: String,
    private val payload: RequestState,
    private val source: String?
) {
    suspend fun run() {
        owner.events.emit(AttachmentDownloadStateUpdate(key, payload, source))
    }
}
