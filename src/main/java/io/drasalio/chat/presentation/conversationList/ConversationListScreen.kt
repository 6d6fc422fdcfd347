/*
 * Lays out the messages heading, the search bar and a lazy list of conversations from top to
 * bottom, and passes every callback straight through. Query, loading flag and list all come from
 * the caller, so the screen keeps no state of its own.
 */
package io.drasalio.chat.presentation.conversationList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.chat.presentation.components.ChatItemPlaceholder
import io.drasalio.chat.presentation.components.MessagesLabel
import io.drasalio.chat.presentation.model.ConversationUiItem
import io.drasalio.core.presentation.compose.components.SpaceSearchBar
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.collections.immutable.ImmutableList
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

/**
 * The conversation list: the heading with the new-conversation button, the search field and the
 * conversations (placeholders while the first load runs).
 */
@Composable
internal fun ConversationListScreen(
    isLoading: Boolean,
    conversations: ImmutableList<ConversationUiItem>,
    query: String,
    onQuery: (String) -> Unit,
    onConversationClick: (ConversationUiItem) -> Unit,
    onHideConversation: (ConversationUiItem) -> Unit,
    onNewConversation: () -> Unit,
    onItemRendered: (ConversationUiItem) -> Unit,
    now: Instant,
    timeZone: TimeZone,
    modifier: Modifier = Modifier,
) = Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(SpacePadding.medium)) {
    MessagesLabel(onNewMessageClick = onNewConversation, modifier = Modifier.fillMaxWidth().padding(top = SpacePadding.medium))
    SpaceSearchBar(searchText = query, onSearchText = onQuery, modifier = Modifier.fillMaxWidth())
    LazyColumn {
        // Placeholders show only while loading with nothing to list; a reload over existing
        // conversations keeps the old rows on screen instead.
        if (isLoading && conversations.isEmpty()) {
            // A fixed count of five rows stands in for the list until the first items arrive.
            items(PLACEHOLDERS) { ChatItemPlaceholder(Modifier.padding(vertical = SpacePadding.medium)) }
        } else {
            // Rows are keyed by conversation id, so scroll position and row state follow a
            // conversation when the list reorders; Compose rejects duplicate keys, so ids must be
            // unique within the list.
            items(
                count = conversations.size,
                key = itemKeyAt(conversations) { _, item -> item.id },
                contentType = itemContentTypeAt(conversations),
                itemContent = conversationListItemContent(
                    conversations, onItemRendered, onConversationClick, onHideConversation, now, timeZone,
                ),
            )
        }
    }
}

private const val PLACEHOLDERS = 5
