/*
 * Supplies a lazy-list item that labels the list with the state's post type filter and sends the
 * filter intent when its filter control is clicked, leaving the item scope unused.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class NewsfeedListScreenNewsfeedListScreenClosure2x2x1x4x1x1x2(
    private val state: NewsfeedListState,
    private val onIntent: (NewsfeedListIntent) -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        LabelItemWithFilter(
            type = state.postTypeFilter,
            onFilterClick = {
                onIntent(NewsfeedListIntent.OnFilterClick)
            }
        )
    }

}
