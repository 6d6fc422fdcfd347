/*
 * Renders the events screen: a pager with one page per EventTimeframe, kept in two-way sync with
 * state.selectedTimeframe, inside a refresh wrapper and a collapsible toolbar. Two effects share
 * the isSyncing flag. The first animates the pager when the selected timeframe changes in state.
 * The second reports page changes back as OnTimeframeChanged, but not while that animation runs.
 * Toolbar buttons, refresh and content all send intents through onIntent.
 */
package io.drasalio.newsfeed.presentation.eventList

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import io.drasalio.android.newsfeed.R
import io.drasalio.shared.common.presentation.WrapRefresh
import io.drasalio.shared.common.presentation.utils.collapsibletoolbar.CollapsibleToolbar

internal val NoEventsTopShift = 32.dp

@Composable
fun EventListScreen(
    state: EventListState,
    onIntent: (EventListIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // initialPage applies only when the pager state is first created; later changes to the
    // selected timeframe reach the pager through the effect below.
    val pagerState = rememberPagerState(
        initialPage = state.selectedTimeframe.pageIndex,
        pageCount = { EventTimeframe.entries.size },
    )
    // The same list state goes to the toolbar and its content, so both track one scroll position.
    val listState = rememberLazyListState()
    // Set while a programmatic scroll runs, so the page effect can tell it apart from a user
    // swipe.
    var isSyncing by remember { mutableStateOf(false) }

    LaunchedEffect(state.selectedTimeframe) {
        // Skips the animation when a swipe already moved the pager, for example after the page
        // effect reported that swipe and the state caught up.
        if (pagerState.currentPage != state.selectedTimeframe.pageIndex) {
            isSyncing = true
            try {
                pagerState.animateScrollToPage(state.selectedTimeframe.pageIndex)
            } finally {
                isSyncing = false
            }
        }
    }

    LaunchedEffect(pagerState.currentPage) {
        // Page changes caused by syncing the pager to the selected timeframe are not reported back.
        if (isSyncing) return@LaunchedEffect
        val newTimeframe = EventTimeframe.fromPageIndex(pagerState.currentPage)
        // Reports only a real change, so a page that already matches the state sends no intent.
        if (state.selectedTimeframe != newTimeframe) {
            onIntent(EventListIntent.OnTimeframeChanged(newTimeframe))
        }
    }
    WrapRefresh(
        state = state.loading,
        onRefresh = { onIntent(EventListIntent.OnInvalidateFeed) },
        modifier = modifier,
    ) {
        CollapsibleToolbar(
            listState = listState,
            title = stringResource(R.string.title_events).uppercase(),
            toolbarActions = { EventListToolbarActions(
                onBackPressed = { onIntent(EventListIntent.OnBackPressed) },
                onOpenCalendarClick = { onIntent(EventListIntent.OnOpenCalendarPressed) },
            ) },
            content = { EventListToolbarContent(pagerState, state, onIntent, listState) },
        )
    }
}
