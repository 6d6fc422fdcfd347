/*
 * Passes an attachment download request to the store component's runOnIoDispatcher.
 */
package com.belretec.messenger.chat

class SettingsSaver(
    private val store: ChatSearchViewModel,
    val item: AttachmentDownloadRequested,
) {
    suspend fun save() {
        store.component.runOnIoDispatcher(item)
    }
}
