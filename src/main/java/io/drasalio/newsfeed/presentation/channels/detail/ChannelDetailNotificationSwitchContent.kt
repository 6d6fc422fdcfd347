/*
 * Renders the channel's notification switch. The channel, the loading flag and the click handler
 * are fixed at construction, and the subscription state is passed in when the object is invoked as
 * a composable.
 */
package io.drasalio.newsfeed.presentation.channels.detail

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.newsfeed.presentation.channels.components.NotificationSwitch

internal class ChannelDetailNotificationSwitchContent(
    private val channel: Channel,
    private val isNotificationsLoading: Boolean,
    private val onNotifications: () -> Unit
) {
    @Composable
    operator fun invoke(subscribed: Boolean?) {
        // A null or false subscription hides the switch, so a channel that is not subscribed shows
        // no notification control.
        if (subscribed == true) {
            // A null hasNotifications value also hides the switch, even for a subscribed channel.
            channel.hasNotifications?.let {
                NotificationSwitch(
                    isAllowed = it,
                    isLoading = isNotificationsLoading,
                    onClick = onNotifications,
                    modifier = Modifier.fillMaxHeight()
                )
            }
        }
    }
}
