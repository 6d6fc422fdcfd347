/*
 * Renders InboxEmptyScreen with a message action labelled "Ask a question" that carries the BOT
 * icon, with groupsEnabled set to true.
 */
package io.intercom.android.sdk.m5.inbox.ui

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.home.data.IconType
import io.intercom.android.sdk.models.ActionType
import io.intercom.android.sdk.models.EmptyState

internal object ComposableSingletonsInboxEmptyScreenKtClosure7 {
    @Composable
    operator fun invoke() {
        // This matches the TEAMMATE variant in action type and flags, and differs only in the icon
        // and button text, so any change in output between the two comes from those fields.
        InboxEmptyScreen(
            emptyState = EmptyState(
                title = "No messages",
                subtitle = "Messages from the team, queries and support tickets will be visible here",
                action = EmptyState.Action(
                    actionType = ActionType.MESSAGE,
                    actionText = "Ask a question",
                    icon = IconType.BOT
                ),
            ),
            groupsEnabled = true,
            onActionClick = {},
        )
    }
}
