package io.drasalio.chat.presentation.conversation

import io.drasalio.chat.presentation.model.MessageViewItem

/** What the conversation screen asks of its view model. */
sealed interface ConversationIntent {
    /**
     * The screen opened: with a [conversationId] for an existing chat, or with the [participant]
     * ids for a new one, which is created when the first message is sent.
     */
    data class OnAppeared(
        val conversationId: String?,
        val participant: List<String>,
        val interlocutorName: String?,
        val isGroup: Boolean,
    ) : ConversationIntent

    data object OnDisappeared : ConversationIntent
    data class OnSendTextMessageTapped(val text: String) : ConversationIntent
    data class OnSendImageMessageTapped(val path: String) : ConversationIntent
    data object OnShowCameraPermissionMessage : ConversationIntent
    data class OnMessageBoxSizeChanged(val height: Int) : ConversationIntent
    data object OnMuteConversationTapped : ConversationIntent
    data object OnDeleteConversationTapped : ConversationIntent
    data object OnHideConversationTapped : ConversationIntent
    data class OnReportMessageTapped(val message: MessageViewItem, val reason: String) : ConversationIntent
}
