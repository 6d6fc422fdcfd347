/*
 * Fills the pull-to-refresh box with a lazy column of paged spaces. A leading item shows a centred
 * no-items message, followed by one SpaceItem per loaded entry. A row is selected when its id
 * equals currentSpace, and a click hands its item to onSpaceSelected.
 */
package io.drasalio.core.presentation.spaceswitching

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import io.drasalio.android.core.R
import io.drasalio.core.presentation.paging.isEmpty
import io.drasalio.core.presentation.paging.items
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

@Composable
internal fun BoxScope.SpaceSelectionWrapContent(
    pagingItems: LazyPagingItems<SpaceViewItem>,
    currentSpace: String?,
    onSpaceSelected: (SpaceViewItem) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
    ) {
        // shown only when the list is empty and not refreshing
        item {
            // The refresh check keeps the message from appearing while the first page is still
            // loading. The item is always emitted, so even when empty it adds one spacing gap at
            // the top.
            if (pagingItems.isEmpty() && pagingItems.loadState.refresh != LoadState.Loading) {
                Text(
                    text = stringResource(R.string.error_no_items),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
            }
        }
        items(pagingItems) { item ->
            if (item != null) {
                SpaceItem(item.id == currentSpace, item, { onSpaceSelected(item) })
            }
        }
    }
}
