/*
 * Builds the content lambda a lazy list calls for each index. Each call reads items[index] and
 * reports it through onItemRendered once per item id. It then draws the item as a padded ChatItem
 * inside WrapItemInActions. The click and hide actions read the item through rememberUpdatedState,
 * so they act on the latest item at that index.
 */
package io.drasalio.chat.presentation.conversationList

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import io.drasalio.chat.presentation.components.ChatItem
import io.drasalio.chat.presentation.model.ConversationUiItem
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

internal fun conversationListItemContent(
    items: List<ConversationUiItem>,
    onItemRendered: (ConversationUiItem) -> Unit,
    onConversation: (ConversationUiItem) -> Unit,
    onHideConversation: (ConversationUiItem) -> Unit,
    now: Instant,
    timeZone: TimeZone,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item = items[index]
    LaunchedEffect(item.id) {
        // Runs again only when the id at this index changes, not on every recomposition.
        onItemRendered(item)
    }
    val currentItem = rememberUpdatedState(item)
    // Group conversations cannot be hidden.
    WrapItemInActions(
        !item.isGroup,
        { onConversation(currentItem.value) },
        { onHideConversation(currentItem.value) },
        Modifier.animateItem(),
    ) {
        ChatItem(item, now, timeZone, Modifier.padding(vertical = SpacePadding.medium))
    }
}
