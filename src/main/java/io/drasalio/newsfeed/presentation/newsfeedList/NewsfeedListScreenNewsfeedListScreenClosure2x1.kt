/*
 * Renders the newsfeed's expanded top app bar with an uppercased title and the space item from
 * state, and turns its toolbar actions into intents: a create-post click passes the menu's
 * argument through, and a calendar click sends the calendar action.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import io.drasalio.android.core.R
import io.drasalio.shared.common.presentation.topbar.ExpandedTopAppBar

internal class NewsfeedListScreenNewsfeedListScreenClosure2x1(
    private val state: NewsfeedListState,
    private val onIntent: (NewsfeedListIntent) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Kotlin's uppercase() uses the invariant locale, not the device's.
        val title = stringResource(R.string.title_newsfeed).uppercase()

        ExpandedTopAppBar(
            title = title,
            item = state.spaceItem,
            content = {
                NewsfeedToolbarActions(
                    showPostTypeMenu = state.canCreatePost,
                    onCreatePostClick = {
                        onIntent(NewsfeedListIntent.OnCreatePostClick(it))
                    },
                    onCalendarClick = {
                        onIntent(NewsfeedListIntent.OnCalendarActionClick)
                    }
                )
            }
        )
    }

}
