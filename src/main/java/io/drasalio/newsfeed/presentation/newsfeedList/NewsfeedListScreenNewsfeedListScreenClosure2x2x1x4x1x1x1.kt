/*
 * Supplies a lazy-list item that shows the discover-channels entry and sends the discover-channels
 * intent when clicked, leaving the item scope unused.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class NewsfeedListScreenNewsfeedListScreenClosure2x2x1x4x1x1x1(
    private val onIntent: (NewsfeedListIntent) -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        DiscoverChannelsItem(
            onClick = {
                onIntent(NewsfeedListIntent.OnDiscoverChannelsClick)
            }
        )
    }

}
