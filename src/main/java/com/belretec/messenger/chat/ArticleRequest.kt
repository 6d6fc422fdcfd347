package com.belretec.messenger.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The conversation that the chat opens, ChatFragment's "conversation_parcelable": no id for a new
 * conversation, the agent and the conversation's state as far as the opener knows them. Written from
 * its callers (ChatFragment, HostFragment and the screens that open a conversation); no file declares it.
 */
@Parcelize
data class ArticleRequest(
    val conversationId: String?,
    val agentId: String? = null,
    val isBanned: Boolean = false,
    val channel: String? = null,
    val isMessagingAllowed: Boolean = true,
) : Parcelable
