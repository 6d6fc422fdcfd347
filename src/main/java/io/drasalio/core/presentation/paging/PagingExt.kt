/*
 * Bridges LazyPagingItems into Compose lazy lists with an emptiness test built from load states
 * and an items overload that forwards paging keys and content types.
 */
package io.drasalio.core.presentation.paging

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey

fun <T : Any> LazyPagingItems<T>.isEmpty(): Boolean {
    // True only when all three load states are idle with both ends reached and no items are
    // present, so loading or an error never counts as empty.
    return loadState.refresh is LoadState.NotLoading
            && loadState.append is LoadState.NotLoading
            && loadState.append.endOfPaginationReached
            && loadState.prepend is LoadState.NotLoading
            && loadState.prepend.endOfPaginationReached
            && itemCount == 0
}

fun <T : Any> LazyListScope.items(
    items: LazyPagingItems<T>,
    key: ((item: T) -> Any)? = null,
    contentType: (item: T) -> Any? = { null },
    itemContent: @Composable LazyItemScope.(value: T?) -> Unit,
) {
    items(
        count = items.itemCount,
        key = items.itemKey(key),
        contentType = items.itemContentType(contentType),
    ) {
        // Indexing may give null for placeholders and also prompts the pager to load nearby pages.
        itemContent(items[it])
    }
}
