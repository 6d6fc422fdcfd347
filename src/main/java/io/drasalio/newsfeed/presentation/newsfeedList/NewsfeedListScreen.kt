/*
 * Builds the newsfeed list screen. WrapRefresh gets the loading flag and a callback that sends
 * OnInvalidateFeed, and it wraps a Scaffold. The Scaffold's content gets the state, a pager state,
 * per-page lazy list states, paged calendar items and every navigation callback. EmptyScreen shows
 * a centered no-items message.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.collectAsLazyPagingItems

import io.drasalio.android.core.R
import io.drasalio.newsfeed.presentation.post.PostType
import io.drasalio.shared.common.presentation.WrapRefresh
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun NewsfeedListScreen(
    state: NewsfeedListState,
    onIntent: (NewsfeedListIntent) -> Unit,
    onOpenPostDetail: (String) -> Unit,
    onPostEdit: (PostType, String) -> Unit,
    onOpenLocation: (String, Pair<Double, Double>?) -> Unit,
    onOpenComments: (String) -> Unit,
    onOpenLikes: (String) -> Unit,
    onOpenAuthorDetail: (String) -> Unit,
    onOpenParticipants: (String) -> Unit,
    showSnackbar: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on the whole state, so a new state object re-reads calendarItems; the paging flow is
    // collected into items that lazy lists can consume.
    val calendarItems = remember(state) { state.calendarItems }.collectAsLazyPagingItems()

    WrapRefresh(
        state.loading,
        { onIntent(NewsfeedListIntent.OnInvalidateFeed) },
        modifier
    ) {
        // The pager has one page more than there are filterable channels, and channel i sits on
        // page i + 1. If the selected channel is at index 2, the pager opens on page 3. If it is
        // not in the list, indexOf gives -1 and the pager opens on page 0.
        val pagerState = rememberPagerState(
            initialPage = state.filterableChannels.indexOf(state.selectedChannel) + 1,
            pageCount = {
                state.filterableChannels.size + 1
            }
        )
        // One list state per pager page, page 0 included
        val lazyListStates = (0..state.filterableChannels.size).associateWith { rememberLazyListState() }
        // A list state at item 0, offset 0, recreated only when the receiver of this content
        // lambda changes.
        val initialLazyListState = remember(this) {
            LazyListState(0, 0)
        }
        // NewsfeedListContent returns a lambda, which is invoked with the Scaffold's inner
        // padding.
        Scaffold(
            topBar = { NewsfeedListScreenNewsfeedListScreenClosure2x1(state, onIntent)() },
            content = { NewsfeedListContent(
                state,
                onIntent,
                pagerState,
                initialLazyListState,
                lazyListStates,
                calendarItems,
                onOpenPostDetail,
                onPostEdit,
                onOpenLocation,
                onOpenComments,
                onOpenLikes,
                onOpenAuthorDetail,
                onOpenParticipants,
                showSnackbar
            )(it) }
        )
    }
}

@Composable
internal fun EmptyScreen(
    modifier: Modifier = Modifier
) {
    // Filling the whole area lets the message center within all of it rather than within its own
    // size.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        Text(
            text = stringResource(id = R.string.error_no_items),
            modifier = Modifier
                .padding(SpacePadding.medium)
                .align(Alignment.Center),
            style = MaterialTheme.typography.titleMedium
        )
    }
}
