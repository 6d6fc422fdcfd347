/*
 * Renders InboxEmptyScreen with the same title and subtitle as the message variants, but with a
 * HELP action labelled "Browse our help articles" and groupsEnabled true.
 */
package io.intercom.android.sdk.m5.inbox.ui

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.models.ActionType
import io.intercom.android.sdk.models.EmptyState

internal object ComposableSingletonsInboxEmptyScreenKtClosure3 {
    @Composable
    operator fun invoke() {
        // The icon argument is left out of EmptyState.Action, so its declared default applies; the
        // no-op onActionClick keeps the action inert.
        InboxEmptyScreen(
            emptyState = EmptyState(
                title = "No messages",
                subtitle = "Messages from the team, queries and support tickets will be visible here",
                action = EmptyState.Action(
                    actionType = ActionType.HELP,
                    actionText = "Browse our help articles",
                ),
            ),
            groupsEnabled = true,
            onActionClick = {},
        )
    }
}
