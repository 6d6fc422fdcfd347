/*
 * Suspends while the host's attachment downloader event flow is collected, feeding each update
 * into a collector for the state holder.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.Flow

/**
 * Collects attachment download events into the conversation state holder.
 */
class ConversationStateCollector(
    val host: ChatComponent
) {

    /**
     * Returns only when the flow completes or the calling coroutine is cancelled. Either cast
     * throws if the host supplies other types.
     */
    suspend fun collectUpdates() {
        ((host.attachmentDownloader as AttachmentDownloader).events as Flow<AttachmentDownloadStateUpdate>).collect(downloadUpdateCollector())
    }

    private fun downloadUpdateCollector(): DownloadUpdateCollector {
        return DownloadUpdateCollector(host.conversationStateHolder)
    }
}
