/*
 * Renders InboxEmptyScreen once with a fixed EmptyState: a message action labelled "Send us a
 * message" that carries the TEAMMATE icon, with groupsEnabled set to true.
 */
package io.intercom.android.sdk.m5.inbox.ui

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.home.data.IconType
import io.intercom.android.sdk.models.ActionType
import io.intercom.android.sdk.models.EmptyState

internal object ComposableSingletonsInboxEmptyScreenKtClosure {
    @Composable
    operator fun invoke() {
        // The title and subtitle are hard-coded literals, not resource lookups, and the empty
        // onActionClick lambda means tapping the action changes nothing.
        InboxEmptyScreen(
            emptyState = EmptyState(
                title = "No messages",
                subtitle = "Messages from the team, queries and support tickets will be visible here",
                action = EmptyState.Action(
                    actionType = ActionType.MESSAGE,
                    actionText = "Send us a message",
                    icon = IconType.TEAMMATE
                ),
            ),
            groupsEnabled = true,
            onActionClick = {},
        )
    }
}
