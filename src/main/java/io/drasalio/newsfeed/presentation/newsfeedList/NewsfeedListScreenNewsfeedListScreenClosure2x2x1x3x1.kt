/*
 * Animates the pager to the page of the state's selected channel, and skips the scroll when the
 * pager is already there.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

internal class NewsfeedListScreenNewsfeedListScreenClosure2x2x1x3x1(
    private val state: NewsfeedListState,
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null or unlisted channel makes indexOf return -1, giving page 0, and index 2 gives
        // page 3.
        val targetPage = state.filterableChannels.indexOf(state.selectedChannel) + 1
        if (targetPage != pagerState.currentPage) {
            pagerState.animateScrollToPage(targetPage)
        }
    }
}
