/*
 * Holds the display state of one attachment message and keys the NamedItem base by messageId.
 */
package com.belretec.messenger.chat

data class SendAttachment(
    val messageId: String,
    val deliveryState: UiEffect,
    val isMessageDetailsVisible: Boolean,
    val timestamp: String?,
    val attachment: AnalyticsEvent2,
    val downloadState: RequestState,
    val isLast: Boolean
) : NamedItem(messageId), UiStateHolder {

    override fun getEffect(): UiEffect {
        return deliveryState
    }

    /**
     * The details-visible flag is reported as the loading state.
     */
    override fun isLoading(): Boolean {
        return isMessageDetailsVisible
    }

    /**
     * The title is the timestamp, which may be null.
     */
    override fun getTitle(): String? {
        return timestamp
    }

    override fun getLabel(): String {
        return messageId
    }
}
