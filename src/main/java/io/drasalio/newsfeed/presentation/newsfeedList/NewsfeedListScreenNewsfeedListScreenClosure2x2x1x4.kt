/*
 * Renders one page of the newsfeed pager as a lazy list. The page number picks which paging flow
 * to collect. The list then shows a fixed header, calendar events, posts, loading placeholders and
 * an empty view, in that order. Callbacks given at construction are passed through to the item
 * composables. The post-delete and calendar-click handlers are wrapped in remembered closure
 * objects that send intents through onIntent. The content lambda is remembered against every value
 * it reads, so it is rebuilt only when one of them changes.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import io.drasalio.core.presentation.paging.isEmpty
import io.drasalio.core.presentation.paging.items
import io.drasalio.newsfeed.presentation.model.CalendarEventViewItem
import io.drasalio.newsfeed.presentation.newsfeedList.item.CalendarEventItem
import io.drasalio.newsfeed.presentation.newsfeedList.item.PostItem
import io.drasalio.newsfeed.presentation.post.PostType
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Holds all the inputs one pager page needs; invoke takes the pager scope and the index of the
 * page being drawn.
 */
internal class NewsfeedListScreenNewsfeedListScreenClosure2x2x1x4(
    private val state: NewsfeedListState,
    private val emptyListState: LazyListState,
    private val listStates: Map<Int, LazyListState>,
    private val onIntent: (NewsfeedListIntent) -> Unit,
    private val calendarItems: LazyPagingItems<CalendarEventViewItem>,
    private val onOpenPostDetail: (postId: String) -> Unit,
    private val onPostEdit: (postType: PostType, postId: String) -> Unit,
    private val onOpenLocation: (locationName: String, pos: Pair<Double, Double>?) -> Unit,
    private val onOpenComments: (postId: String) -> Unit,
    private val onOpenLikes: (postId: String) -> Unit,
    private val onOpenAuthorDetail: (userId: String) -> Unit,
    private val onOpenParticipants: (postId: String) -> Unit,
    private val showSnackbar: (message: String) -> Unit,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, pageNumber: Int) {
        // Page 0 uses the pager without a channel, the other pages one per filterable channel
        val flow = remember(state) {
            // Page 0 reads the pager stored under the null key, and page n reads
            // filterableChannels[n - 1], so page 2 shows the second channel's pager. If no pager
            // exists for that key, flow is null.
            if (pageNumber == 0) {
                state.newsfeedPagers[null]?.flow
            } else {
                val channel = state.filterableChannels[pageNumber - 1]
                state.newsfeedPagers[channel.id]?.flow
            }
        }
        // With a null flow, items is null as well, and neither the posts block nor the empty view
        // below is emitted.
        val items = flow?.collectAsLazyPagingItems()
        // An empty page shares emptyListState instead of keeping its own scroll position. When
        // items is null, the comparison null == 0 is false, so the page's entry in listStates is
        // used, falling back to emptyListState if there is none.
        val listState = if (items?.itemCount == 0) {
            emptyListState
        } else {
            listStates[pageNumber] ?: emptyListState
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            content = remember<LazyListScope.() -> Unit>(
                onIntent,
                state,
                calendarItems,
                items,
                onOpenPostDetail,
                onPostEdit,
                onOpenLocation,
                onOpenComments,
                onOpenLikes,
                onOpenAuthorDetail,
                onOpenParticipants,
                showSnackbar,
            ) {
                {
                    // These four header rows are always emitted first, before any paged content,
                    // whether or not the feed has data.
                    item { HorizontalDivider() }
                    item { NewsfeedListScreenNewsfeedListScreenClosure2x2x1x4x1x1x1(onIntent)(this) }
                    item { HorizontalDivider() }
                    item { NewsfeedListScreenNewsfeedListScreenClosure2x2x1x4x1x1x2(state, onIntent)(this) }
                    // Calendar events
                    if (!calendarItems.isEmpty()) {
                        // A null event is a slot that paging has not loaded yet, so it shows a
                        // placeholder instead of an event row.
                        items(items = calendarItems) { event ->
                            if (event == null) {
                                NewsfeedPlaceholderItem()
                            } else {
                                CalendarEventItem(
                                    item = event,
                                    onClick = remember(onIntent, event) {
                                        // Keying on the event as well as onIntent gives each event
                                        // its own click handler bound to that event.
                                        NewsfeedListScreenNewsfeedListScreenClosure2x2x1x4x1x1x3x1x1(onIntent, event)
                                    },
                                    modifier = Modifier.fillMaxWidth()
                                )
                                // The spacer is emitted only for loaded events, so placeholders
                                // are not followed by extra spacing.
                                Spacer(Modifier.height(SpacePadding.midSmall))
                            }
                        }
                    }

                    // Posts
                    if (items != null && !items.isEmpty()) {
                        // Keying rows by postId keeps each post's row state tied to the post when
                        // pages reload or shift. Compose rejects duplicate keys, so two posts with
                        // the same postId on screen would fail.
                        items(
                            items = items,
                            key = { it.postId }
                        ) { item ->
                            if (item == null) {
                                NewsfeedPlaceholderItem()
                            } else {
                                PostItem(
                                    post = item,
                                    onOpenPostDetail = onOpenPostDetail,
                                    onPostEdit = onPostEdit,
                                    onPostDeleted = remember(onIntent) {
                                        // This handler is keyed on onIntent only, so every post
                                        // shares one instance, and the post it acts on comes from
                                        // what PostItem passes when it calls it.
                                        NewsfeedListScreenNewsfeedListScreenClosure2x2x1x4x1x1x5x1x1(onIntent)
                                    },
                                    onOpenLocation = onOpenLocation,
                                    onOpenComments = onOpenComments,
                                    onOpenLikes = onOpenLikes,
                                    onOpenAuthorDetail = onOpenAuthorDetail,
                                    onOpenParticipants = onOpenParticipants,
                                    showSnackbar = showSnackbar
                                )
                                Divider(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = SpacePadding.medium)
                                        .padding(bottom = SpacePadding.midSmall)
                                )
                            }
                        }
                    }
                    // While the posts source refreshes, five placeholder rows are appended with
                    // default positional keys.
                    if (items?.loadState?.refresh == LoadState.Loading) {
                        items(count = 5, key = null) { NewsfeedPlaceholderItem() }
                    }

                    // Empty list view
                    if (!state.loading &&
                        items?.isEmpty() == true &&
                        calendarItems.isEmpty()
                    ) {
                        // The empty view appears only when loading is false, a posts flow exists
                        // and has no items, and there are no calendar events. fillParentMaxHeight
                        // stretches it to the list's viewport height.
                        item { EmptyScreen(modifier = Modifier.fillParentMaxHeight()) }
                    }
                }
            }
        )
    }
}
