/*
 * Renders the issues list screen from the state's paged issue flow. It collects that flow into
 * lazy paging items, shows them in a lazy column with spacing between rows, and keeps a full-width
 * report button below the list. User actions leave only through onIntent, and the button sends
 * OnSubmitRequestPressed.
 */
package io.drasalio.ticketing.presentation.issuesList

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey

import app.cash.paging.compose.collectAsLazyPagingItems

import io.drasalio.android.ticketing.R
import io.drasalio.shared.common.presentation.button.SpaceButton
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun IssuesListScreenContent(
    state: IssuesListState,
    innerPadding: PaddingValues,
    onIntent: (IssuesListIntent) -> Unit,
) {
    // Collection starts during composition and rows load as the column scrolls, so itemCount stays
    // zero until the first page arrives.
    val lazyIssues = state.issuesFlow.collectAsLazyPagingItems()

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Visible whenever itemCount is zero, which includes the moment before the first page has
        // loaded.
        AnimatedVisibility(
            visible = lazyIssues.itemCount == 0,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
        }
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxWidth(),
        ) {
            // Remembered against lazyIssues and onIntent, so LazyColumn gets the same content
            // lambda across recompositions until either of them changes.
            val lazyListScopeContent: LazyListScope.() -> Unit =
                remember(lazyIssues, onIntent) {
                    {
                        // Empty leading and trailing items. With spacedBy, each adds one medium
                        // gap, before the first issue and after the last.
                        item {}
                        // The contentType lambda returns null for every row, so all issue rows
                        // share one content type.
                        items(
                            count = lazyIssues.itemCount,
                            key = lazyIssues.itemKey(),
                            contentType = lazyIssues.itemContentType { null },
                            itemContent = lazyIssues.itemContent(onIntent),
                        )
                        item {}
                    }
                }

            // weight(1f) gives the list all the height the button does not take, which keeps the
            // button pinned at the bottom of the column.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
                content = lazyListScopeContent,
            )
            // Remembered so the button keeps a stable click lambda while onIntent is unchanged.
            val onSubmitRequestPressed =
                remember(onIntent) { { onIntent(IssuesListIntent.OnSubmitRequestPressed) } }

            SpaceButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = SpacePadding.medium,
                        top = SpacePadding.XXSmall,
                        end = SpacePadding.medium,
                        bottom = SpacePadding.medium,
                    ),
                onClick = onSubmitRequestPressed,
            ) {
                Text(text = stringResource(R.string.button_report_issue))
            }
        }
    }
}
