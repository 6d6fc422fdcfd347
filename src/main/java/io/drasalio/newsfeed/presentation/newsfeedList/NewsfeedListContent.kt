/*
 * Renders the newsfeed list body as a column, inset by the caller's content padding, with a
 * channel filter row above a horizontal pager. Picking a channel only sends an intent through
 * onIntent, so the row shows a new selection only once a new state arrives. Two launched effects,
 * keyed on the pager's current page and on the selected channel, each build a helper closure from
 * the pager state and current state and run it in the effect's coroutine scope. Each pager page is
 * drawn by another closure that gets the list states, the paging items and every navigation
 * callback.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import io.drasalio.newsfeed.presentation.model.CalendarEventViewItem
import io.drasalio.newsfeed.presentation.post.PostType
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Holds the state, the pager and list scroll states, and the callbacks as constructor values, so
 * invoke needs only the padding and always reads the state this instance was built with.
 */
internal class NewsfeedListContent(
    private val state: NewsfeedListState,
    private val onIntent: (NewsfeedListIntent) -> Unit,
    private val pagerState: PagerState,
    private val emptyListState: LazyListState,
    private val listStates: Map<Int, LazyListState>,
    private val calendarItems: LazyPagingItems<CalendarEventViewItem>,
    private val onOpenPostDetail: (String) -> Unit,
    private val onPostEdit: (PostType, String) -> Unit,
    private val onOpenLocation: (String, Pair<Double, Double>?) -> Unit,
    private val onOpenComments: (String) -> Unit,
    private val onOpenLikes: (String) -> Unit,
    private val onOpenAuthorDetail: (String) -> Unit,
    private val onOpenParticipants: (String) -> Unit,
    private val showSnackbar: (String) -> Unit,
) {
    /**
     * As an operator, invoke lets an instance be called like a composable function,
     * content(padding).
     */
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        Column(
            modifier = Modifier.padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Adds a midSmall gap between the top of the padded area and the filter row.
            Spacer(modifier = Modifier.height(SpacePadding.midSmall))
            ChannelFilterItem(
                channels = state.filterableChannels,
                selectedChannel = state.selectedChannel,
                onChannelSelected = { channel -> onIntent(NewsfeedListIntent.OnChannelSelected(channel)) }
            )

            // Keeps the pager page and the selected channel in sync in both directions
            LaunchedEffect(pagerState.currentPage) {
                // LaunchedEffect cancels the running coroutine and starts a new one whenever
                // currentPage changes; the closure is invoked with the effect's CoroutineScope.
                NewsfeedListScreenNewsfeedListScreenClosure2x2x1x2x1(
                    pagerState,
                    state,
                    onIntent
                )(this)
            }
            LaunchedEffect(state.selectedChannel) {
                // Restarts whenever selectedChannel changes, so a pick in the filter row reaches
                // this closure only after onIntent has produced a state with the new channel.
                NewsfeedListScreenNewsfeedListScreenClosure2x2x1x3x1(
                    state,
                    pagerState
                )(this)
            }

            HorizontalPager(
                state = pagerState
            ) {
                // page is the index the pager is composing; the closure is invoked with the
                // PagerScope receiver and that index, and the list states it gets come from
                // outside the pager.
                page ->
                NewsfeedListScreenNewsfeedListScreenClosure2x2x1x4(
                    state,
                    emptyListState,
                    listStates,
                    onIntent,
                    calendarItems,
                    onOpenPostDetail,
                    onPostEdit,
                    onOpenLocation,
                    onOpenComments,
                    onOpenLikes,
                    onOpenAuthorDetail,
                    onOpenParticipants,
                    showSnackbar
                )(this, page)
            }
        }
    }
}
