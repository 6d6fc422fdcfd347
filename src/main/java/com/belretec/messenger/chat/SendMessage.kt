/*
 * Holds one outgoing chat message and maps its fields onto the shared item interfaces. The
 * delivery state is the effect, details visibility is reported as loading, the timestamp is the
 * title and the message id is the label.
 */
package com.belretec.messenger.chat

data class SendMessage(
    val messageId: String,
    val deliveryState: UiEffect,
    val isMessageDetailsVisible: Boolean,
    val timestamp: String?,
    val text: String,
    val isLast: Boolean,
) : NamedItem(messageId),
    UiStateHolder {
    override fun getEffect(): UiEffect = deliveryState

    override fun isLoading(): Boolean = isMessageDetailsVisible

    override fun getTitle(): String? =
        timestamp

    override fun getLabel(): String =
        messageId

    /**
     * The text is printed in full, after the "Send" prefix.
     */
    override fun toString(): String =
        "Send(messageId=$messageId, deliveryState=$deliveryState, isMessageDetailsVisible=$isMessageDetailsVisible, " +
            "timestamp=$timestamp, text=$text, isLast=$isLast)"
}
