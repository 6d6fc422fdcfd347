package com.belretec.messenger.chat

/**
 * messageId is also passed to ChatEvent. timestampVisible controls display only, and agentInfo may
 * be null.
 */
data class ReceivedAttachment(
    override val messageId: String,
    val timestampVisible: Boolean,
    override val timestamp: String,
    override val isSeen: Boolean,
    val attachment: AnalyticsEvent2,
    val downloadState: RequestState,
    val agentInfo: AgentInfo?,
    val isBot: Boolean,
) : ChatEvent(messageId), Timestamped, Toggleable
