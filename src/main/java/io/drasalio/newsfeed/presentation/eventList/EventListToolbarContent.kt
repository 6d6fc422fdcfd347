/*
 * Lays out the event list toolbar and its pages in one column: a row of equal-width timeframe
 * buttons, a crossfading count for the current pager page, a divider, and a horizontal pager whose
 * pages each render EventListPage. Button clicks only send OnTimeframeChanged intents through
 * onIntent, and which button looks selected comes back through state.selectedTimeframe. The count
 * uses the same 0 to 2 page mapping that EventListPage uses for its flows, so both depend on that
 * page order.
 */
package io.drasalio.newsfeed.presentation.eventList

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.drasalio.newsfeed.presentation.eventList.components.EventTimeframeButton
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
internal fun BoxScope.EventListToolbarContent(
    pagerState: PagerState,
    state: EventListState,
    onIntent: (EventListIntent) -> Unit,
    listState: LazyListState,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(SpacePadding.medium))
        Row(
            modifier = Modifier.padding(
                horizontal = SpacePadding.medium
            ),
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.small),
            verticalAlignment = Alignment.Top,
        ) {
            // One button per EventTimeframe entry, in declaration order; weight(1f) splits the row
            // width equally, and a button is selected only when its entry equals
            // state.selectedTimeframe.
            EventTimeframe.entries.forEach { item ->
                EventTimeframeButton(
                    text = stringResource(item.titleId),
                    selected = state.selectedTimeframe == item,
                    onClick = { onIntent(EventListIntent.OnTimeframeChanged(item)) },
                    modifier = Modifier.weight(1f),
                )
            }
        }
        Spacer(Modifier.height(SpacePadding.medium))

        // The target follows pagerState.currentPage, so swiping from page 0 to page 1 crossfades
        // from allEventsCount to thisMonthEventsCount; any other page index targets null, which
        // lambda1 receives as it is.
        Crossfade(
            targetState = when (pagerState.currentPage) {
                0 -> state.allEventsCount
                1 -> state.thisMonthEventsCount
                2 -> state.nextMonthEventsCount
                else -> null
            },
        ) {
            ComposableSingletonsEventListScreen.lambda1(it)
        }
        Spacer(Modifier.height(SpacePadding.medium))
        HorizontalDivider(
            thickness = SpaceBorder.large,
        )

        // Every page receives the same listState object, so all pages share one scroll state
        // rather than each keeping its own.
        HorizontalPager(
            state = pagerState,
        ) { page ->
            EventListPage(
                page = page,
                state = state,
                listState = listState,
                onIntent = onIntent
            )
        }
    }
}
