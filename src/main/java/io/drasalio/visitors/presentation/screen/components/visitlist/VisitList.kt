/*
 * Shows a paged list of visits in one scrolling column: section headers for active, planned and
 * past visits mixed with clickable visit rows, in the order the paging source delivers them.
 * Clicks are handed back through onItemClick with the tapped item, and a loading row is added at
 * the bottom while the next page is being fetched.
 */
package io.drasalio.visitors.presentation.screen.components.visitlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey

import io.drasalio.android.visitors.R
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.visitors.domain.model.VisitorSectionStatus
import io.drasalio.visitors.presentation.model.VisitInfo

@Composable
fun VisitList(
    pagingItems: LazyPagingItems<VisitInfo>,
    onItemClick: (VisitInfo.Item) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Reading pagingItems[index] also tells Paging which position is on screen, which is what
        // triggers loading of further pages.
        items(
            count = pagingItems.itemCount,
            key = pagingItems.itemKey(),
            contentType = pagingItems.itemContentType(),
        ) { index ->
            when (val item = pagingItems[index]) {
                is VisitInfo.Header -> {
                    ListHeader(
                        when (item.stage) {
                            VisitorSectionStatus.ACTIVE -> stringResource(id = R.string.label_active_visits)
                            VisitorSectionStatus.PLANNED -> stringResource(id = R.string.label_planned_visits)
                            VisitorSectionStatus.PAST -> stringResource(id = R.string.label_past_visits)
                        },
                    )
                }
                is VisitInfo.Item -> {
                    VisitItem(
                        item = item,
                        onClick = { onItemClick(item) },
                    )
                }
                // A slot whose data is not loaded yet comes back as null and renders nothing here.
                null -> Unit
            }
        }
        pagingItems.apply {
            when {
                // This row is added after every list item, so it appears only at the end and only
                // while the next page is loading.
                loadState.append == LoadState.Loading &&
                    !loadState.append.endOfPaginationReached -> {
                    item {
                        LoadingItem()
                    }
                }
            }
        }
    }
}

@Composable
private fun ListHeader(text: String) {
    // Puts the header text on a full-width surface in the theme's background colour.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.background,
    ) {
        SpaceHeader(text)
    }
}
