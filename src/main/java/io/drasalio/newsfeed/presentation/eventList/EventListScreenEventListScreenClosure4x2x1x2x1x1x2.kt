/*
 * Draws the event row at a fixed index of paged items, padded horizontally with medium spacing and
 * not vertically. Each callback of the row becomes an intent: a participation change invalidates
 * the whole feed, a tap sends the event's postId, and an error is forwarded as OnItemError.
 */
package io.drasalio.newsfeed.presentation.eventList

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.newsfeed.presentation.eventList.components.EventListItem
import io.drasalio.shared.common.presentation.style.SpacePadding

internal class EventListScreenEventListScreenClosure4x2x1x2x1x1x2(
    private val events: LazyPagingItems<Event>,
    private val index: Int,
    private val onIntent: (EventListIntent) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        // Indexing LazyPagingItems reports the access to paging, which can trigger loading near
        // this position; a null result means a placeholder that has not loaded yet, and then no
        // row is drawn.
        val event = events[this.index] ?: return
        EventListItem(
            item = event,
            onParticipationChanged = {
                onIntent(EventListIntent.OnInvalidateFeed)
            },
            onEventItemPressed = {
                onIntent(EventListIntent.OnEventItemPressed(postId = event.postId))
            },
            onError = { error ->
                onIntent(EventListIntent.OnItemError(error = error))
            },
            modifier = Modifier
                .padding(
                    horizontal = SpacePadding.medium,
                    vertical = 0.dp,
                ),
        )
    }
}
