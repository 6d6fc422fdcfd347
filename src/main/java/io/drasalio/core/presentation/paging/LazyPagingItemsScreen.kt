/*
 * Shows a paged list in one of three ways, chosen by its refresh load state: an empty stub, a
 * full-screen loading or error view, or the caller's own list. The caller's content gets the
 * padding and an items lambda to run inside its LazyListScope. That lambda adds a footer row for
 * the append state. The helper views center a text or a spinner horizontally, and the empty stub
 * reuses the error text layout.
 */
package io.drasalio.core.presentation.paging

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.compose.ui.res.stringResource as androidStringResource
import io.drasalio.android.core.R
import io.drasalio.shared.generated.resources.Res
import io.drasalio.shared.generated.resources.error_common_generic
import org.jetbrains.compose.resources.stringResource

/**
 * The outer Crossfade picks the empty stub only when the list is empty and refresh is NotLoading.
 * Otherwise the refresh states are shown, where Loading and Error replace the whole content.
 * A null error message falls back to the generic string.
 */
@Composable
fun <T : Any> LazyPagingItemsScreen(
    lazyPagingItems: LazyPagingItems<T>,
    modifier: Modifier = Modifier,
    emptyContent: @Composable (contentPadding: PaddingValues) -> Unit = { contentPadding ->
        PagingEmptyStub(modifier = Modifier.padding(contentPadding))
    },
    errorContent: @Composable (
        contentPadding: PaddingValues,
        message: String?,
    ) -> Unit = { contentPadding, message ->
        PagingError(
            message ?: stringResource(Res.string.error_common_generic),
            Modifier.padding(contentPadding),
        )
    },
    loadingContent: @Composable (contentPadding: PaddingValues) -> Unit = { contentPadding ->
        PagingLoading(Modifier.padding(contentPadding))
    },
    appendErrorItem: LazyListScope.() -> Unit = {
        item { PagingError(stringResource(Res.string.error_common_generic)) }
    },
    appendLoadingItem: LazyListScope.() -> Unit = {
        item { PagingLoading() }
    },
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable (
        contentPadding: PaddingValues,
        items: LazyListScope.() -> Unit,
    ) -> Unit,
) = Crossfade(
    targetState = lazyPagingItems.isEmpty() &&
        lazyPagingItems.loadState.refresh is LoadState.NotLoading,
    modifier = modifier
) { isEmpty ->
    if (isEmpty) emptyContent(contentPadding)
    else Crossfade(lazyPagingItems.loadState.refresh) { state ->
        when (state) {
            is LoadState.NotLoading -> content(contentPadding) {
                // Append is read only here, so a next-page load or failure shows as a last row
                // below the items already loaded. The footer appears only if the caller invokes
                // the items lambda in its list scope. For example, refresh NotLoading with append
                // Loading gives the list plus a spinner row, and append NotLoading adds nothing.
                when (lazyPagingItems.loadState.append) {
                    is LoadState.Error -> appendErrorItem()
                    is LoadState.Loading -> appendLoadingItem()
                    is LoadState.NotLoading -> Unit
                }
            }

            is LoadState.Loading -> loadingContent(contentPadding)
            is LoadState.Error -> errorContent(contentPadding, state.error.localizedMessage)
        }
    }
}

/**
 * Used for full-screen errors, append-error rows and, through the empty stub, the no-items
 * message.
 */
@Composable
internal fun PagingError(message: String, modifier: Modifier = Modifier) {
    // fillMaxWidth followed by wrapContentWidth makes the text take its natural width, centered
    // across the full available width.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally),
        text = message,
    )
}

/**
 * Used both as the full-screen refresh indicator and as the append footer row.
 */
@Composable
internal fun PagingLoading(modifier: Modifier = Modifier) {
    // This uses the same fill-then-wrap chain as PagingError, so the spinner sits centered
    // horizontally.
    CircularProgressIndicator(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally),
    )
}

/** What an empty list shows. */
@Composable
internal fun PagingEmptyStub(modifier: Modifier = Modifier) {
    // The no-items text comes from the Android R resources, while the generic error text comes
    // from the shared Res resources.
    PagingError(androidStringResource(R.string.error_no_items), modifier)
}
