/*
 * Runs as a suspend action that reports the pager's current page to the screen as the selected
 * channel, or as null for the unfiltered page.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

internal class NewsfeedListScreenNewsfeedListScreenClosure2x2x1x2x1(
    private val pagerState: PagerState,
    private val state: NewsfeedListState,
    private val onIntent: (NewsfeedListIntent) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Page 0 shows all channels; page n shows filterableChannels[n - 1].
        val currentPage = pagerState.currentPage
        // With no filterable channels, every page, including a nonzero one, reports null.
        if (state.filterableChannels.isNotEmpty() && currentPage > 0) {
            onIntent(
                NewsfeedListIntent.OnChannelSelected(
                    state.filterableChannels[pagerState.currentPage - 1]
                )
            )
        } else {
            onIntent(NewsfeedListIntent.OnChannelSelected(null))
        }
    }
}
