/*
 * Maps a conversation list item to an ArticleRequest carrying its id, whether it lacks a
 * last-message preview, and whether its stage is CLOSED.
 */
package com.belretec.messenger.chat

object ConversationMapper {

    fun toConversationSummary(conversation: ConversationUiItem): ArticleRequest {
        val id = conversation.id
        val preview = conversation.lastMessageInfo
        val isPreviewMissing = preview == null
        val isClosed = conversation.stage == ConversationStatus.CLOSED

        val agentName: String?
        val avatarUrl: String?
        val agentRole: String?

        val owner = conversation.owner
        // Agent name, avatar and role are copied only when the owner is an Agent; any other owner
        // leaves all three null.
        if (owner is Agent) {
            val agentInfo = owner.agentInfo
            agentName = agentInfo.name
            avatarUrl = agentInfo.avatarUrl
            agentRole = agentInfo.type
        } else {
            agentName = null
            avatarUrl = null
            agentRole = null
        }

        return ArticleRequest(
            id,
            isPreviewMissing,
            isClosed,
            agentName,
            avatarUrl,
            agentRole
        )
    }
}
