package io.drasalio.chat.presentation.conversationList

import androidx.compose.ui.unit.dp

/**
 * Vertical spacing, in dp, for the screen shown when there are no conversations.
 */
data object NoMessagesScreen {
    val spacerTitle = 60.dp
    val spacerBottom = 80.dp
}
