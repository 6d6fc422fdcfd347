/*
 * Renders one pager page as a lazy list of paged events, choosing the flow by page index: 0 all
 * events, 1 this month, 2 next month, any other an empty flow. Loaded items are grouped under a
 * sticky header at each new local date; with no items, a loading refresh shows placeholder rows,
 * otherwise one fallback row.
 */
package io.drasalio.newsfeed.presentation.eventList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import io.drasalio.shared.common.presentation.style.SpacePadding

import kotlinx.coroutines.flow.emptyFlow
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@Composable
internal fun PagerScope.EventListPage(
    page: Int,
    state: EventListState,
    listState: LazyListState,
    onIntent: (EventListIntent) -> Unit,
) {
    // Keyed on state only, so a new page index with the same state keeps the earlier flow.
    val flow = remember(state) {
        when (page) {
            0 -> state.allEventsFlow
            1 -> state.thisMonthEventsFlow
            2 -> state.nextMonthEventsFlow
            else -> emptyFlow()
        }
    }
    val items = flow.collectAsLazyPagingItems()

    LazyColumn(
        state = listState,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.midSmall),
    ) {
        if (items.itemCount > 0) {
            var lastDate: LocalDate? = null
            // peek reads an item without triggering a load. A sticky header opens each new local
            // date, and null placeholders leave lastDate unchanged.
            repeat(items.itemCount) { i ->
                items.peek(i)?.let { item ->
                    if (item.startAt.toLocalDateTime(TimeZone.currentSystemDefault()).date != lastDate) {
                        // Dates are taken in the device's current time zone, so an event near
                        // midnight may sit under a different header elsewhere.
                        lastDate = item.startAt.toLocalDateTime(TimeZone.currentSystemDefault()).date
                        stickyHeader { EventListScreenEventListScreenClosure4x2x1x2x1x1x1(item)(this, i) }
                    }
                }
                // Every index gets a row, null placeholders included, so row count always equals
                // itemCount.
                item {
                    EventListScreenEventListScreenClosure4x2x1x2x1x1x2(items, i, onIntent)(this)
                }
            }
        } else if (items.loadState.refresh == LoadState.Loading) {
            item { ComposableSingletonsEventListScreen.lambda2(this) }
            // Five rows follow the single first item, each given its index 0 to 4.
            items(5) { ComposableSingletonsEventListScreen.lambda3(this, it) }
        } else {
            item { ComposableSingletonsEventListScreen.lambda4(this) }
        }
    }
}
