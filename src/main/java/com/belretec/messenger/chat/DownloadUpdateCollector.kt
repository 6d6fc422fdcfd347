/*
 * Applies attachment download updates to the conversation store. Each update is matched to a
 * stored event by message id, then written back with its new download state and, after a
 * successful download, a local file in place of the remote one.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class DownloadUpdateCollector(val store: ConversationStore) : FlowCollector<AttachmentDownloadStateUpdate> {
    override suspend fun emit(value: AttachmentDownloadStateUpdate) {
        // Lookup and upsert happen under the same lock, so a writer that also takes the lock
        // cannot replace the event in between.
        synchronized (this.store.lock) {
            val chatEvent = this.store.findItemById(this.store.state, value.messageId)
            // An update whose message is not in the state is ignored.
            if (chatEvent != null) {
                val baseAttachment = when (chatEvent) {
                    is ReceivedAttachment -> chatEvent.attachment
                    is SendAttachment -> chatEvent.attachment
                    else -> {
                        // Events that are not attachments are left as they are and the update is
                        // dropped.
                        return;
                    }
                }
                var file: AnalyticsEvent2 = baseAttachment
                // Only SUCCEED with a RemoteFileInfo and a non-null resultUri swaps the file;
                // SUCCEED with a null uri keeps the remote attachment but still records SUCCEED.
                if (value.state == RequestState.SUCCEED) {
                    if (baseAttachment is RemoteFileInfo) {
                        val uri = value.resultUri
                        uri?.let {file = (LocalFile(baseAttachment.name, baseAttachment.extension, baseAttachment.size, baseAttachment.checksum, it))}
                    }

                }

                val updatedEvent: ChatEvent = when (chatEvent) {
                    is ReceivedAttachment -> chatEvent.copy(attachment = file, downloadState = value.state)
                    is SendAttachment -> chatEvent.copy(attachment = file, downloadState = value.state)
                    else -> return
                }

                this.store.upsertItem(updatedEvent);
            }
        }
    }
}
