package io.drasalio.chat.presentation.conversationList

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.chat.presentation.model.ConversationUiItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

// Calls ConversationListScreen again with the arguments it captured, for when the screen recomposes.
internal fun conversationListScreenRestarter(
    isLoading: Boolean,
    conversations: ImmutableList<ConversationUiItem>,
    query: String,
    onQueryChange: (String) -> Unit,
    onConversation: (ConversationUiItem) -> Unit,
    onHideConversation: (ConversationUiItem) -> Unit,
    onCreateConversation: () -> Unit,
    onItemRendered: (ConversationUiItem) -> Unit,
    now: Instant,
    timeZone: TimeZone,
    modifier: Modifier,
): @Composable () -> Unit = {
    ConversationListScreen(
        isLoading,
        conversations,
        query,
        onQueryChange,
        onConversation,
        onHideConversation,
        onCreateConversation,
        onItemRendered,
        now,
        timeZone,
        modifier,
    )
}
