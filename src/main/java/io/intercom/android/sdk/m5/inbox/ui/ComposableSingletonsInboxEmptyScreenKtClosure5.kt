/*
 * Renders InboxEmptyScreen with a "Send us a message" action that has no icon, and with
 * groupsEnabled turned off.
 */
package io.intercom.android.sdk.m5.inbox.ui

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.models.ActionType
import io.intercom.android.sdk.models.EmptyState

internal object ComposableSingletonsInboxEmptyScreenKtClosure5 {
    @Composable
    operator fun invoke() {
        // Among the empty-screen variants here, this is the one that passes groupsEnabled false,
        // so it is where that branch of InboxEmptyScreen gets exercised; the click handler does
        // nothing.
        InboxEmptyScreen(
            emptyState = EmptyState(
                title = "No messages",
                subtitle = "Messages from the team, queries and support tickets will be visible here",
                action = EmptyState.Action(
                    actionType = ActionType.MESSAGE,
                    actionText = "Send us a message",
                ),
            ),
            groupsEnabled = false,
            onActionClick = {},
        )
    }
}
