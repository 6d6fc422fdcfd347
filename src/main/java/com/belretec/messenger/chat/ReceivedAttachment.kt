/*
 * Received attachment message event, keyed by messageId in ChatEvent, whose title is its timestamp
 * and whose ready flag is isSeen.
 */
package com.belretec.messenger.chat

data class ReceivedAttachment(
    val messageId: String,
    val timestampVisible: Boolean,
    val timestamp: String,
    val isSeen: Boolean,
    val attachment: AnalyticsEvent2,
    val downloadState: RequestState,
    val agentInfo: AgentInfo?,
    val isBot: Boolean,
) : ChatEvent(messageId), Titled, Toggleable {
    override fun getTitle(): String = timestamp
    override fun isReady(): Boolean = isSeen
}
