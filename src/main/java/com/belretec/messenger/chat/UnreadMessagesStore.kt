package com.belretec.messenger.chat

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The number of unseen agent messages: stored, so DixaMessenger.getUnreadMessagesCount reads it at
 * once, and flowed, so the unread-count listener hears each change. Written from its callers
 * (AppServicesModule, TotalProgressUpdater, ProgressEmitter, DixaMessenger); no file declares it.
 */
class UnreadMessagesStore(context: Context, private val scope: CoroutineScope) : FormCapability {
    val prefs = context.getSharedPreferences("dixa_unread_messages", Context.MODE_PRIVATE)

    val unreadCount = MutableStateFlow(prefs.getInt("amount_of_unread_messages", 0))

    fun setUnreadCount(count: Int) {
        prefs.edit { putInt("amount_of_unread_messages", count) }
        scope.launch { ProgressEmitter(this@UnreadMessagesStore, count).emit() }
    }
}
