package com.belretec.messenger.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The conversation that the chat opens, ChatFragment's "conversation_parcelable": no id for a new
 * conversation; what the opener knows of it (ConversationMapper's summary of a listed conversation:
 * whether messages can be sent, whether it is closed to the customer, its agent's name, avatar and
 * role). Written from its callers (ChatFragment, HostFragment, ConversationMapper and the screens
 * that open a conversation); no file declares it.
 */
@Parcelize
data class ArticleRequest(
    val conversationId: String?,
    val isMessagingAllowed: Boolean? = null,
    val isBanned: Boolean? = null,
    val agentId: String? = null,
    val avatarUrl: String? = null,
    val channel: String? = null,
) : Parcelable
