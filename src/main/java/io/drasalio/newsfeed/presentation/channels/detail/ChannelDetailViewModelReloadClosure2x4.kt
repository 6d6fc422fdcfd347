/*
 * Writes a freshly loaded channel into the view model's state after recomputing its notification
 * flag through the view model.
 */
package io.drasalio.newsfeed.presentation.channels.detail

import io.drasalio.newsfeed.data.model.Channel

internal class ChannelDetailViewModelReloadClosure2x4(
    private val viewModel: ChannelDetailViewModel
) : suspend (Channel) -> Unit {

    override suspend operator fun invoke(channel: Channel) {
        // This is computed before updateState, so the state transform only copies values; fields
        // of oldState other than channel are kept as they were.
        val hasNotifications = viewModel.hasNotifications(channel)
        viewModel.updateState { oldState ->
            oldState.copy(
                channel = channel.copy(
                    // Mandatory channels are always shown as subscribed
                    isSubscribed = if (channel.isMandatory) true else channel.isSubscribed,
                    hasNotifications = hasNotifications
                )
            )
        }
    }
}
