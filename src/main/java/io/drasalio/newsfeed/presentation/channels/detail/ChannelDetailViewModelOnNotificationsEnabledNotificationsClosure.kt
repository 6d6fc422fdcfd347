/*
 * Mirrors the disable closure: it picks the use case that turns a channel's notifications back on
 * and passes its Result straight back. The branch uses the same isEndUser and isMandatory test, so
 * the two closures always route the same channel to matching operations.
 */
package io.drasalio.newsfeed.presentation.channels.detail

import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.newsfeed.domain.usecase.channels.AllowNotificationsToChannelUseCase
import io.drasalio.newsfeed.domain.usecase.channels.SubscribeToChannelUseCase
import io.drasalio.shared.common.model.Result

internal class ChannelDetailViewModelOnNotificationsEnabledNotificationsClosure(
    private val isEndUser: Boolean,
    private val viewModel: ChannelDetailViewModel
) : suspend (Channel) -> Result<Unit> {
    override suspend operator fun invoke(channel: Channel): Result<Unit> {
        // Non-end users join a mandatory channel instead of only unmuting it
        return if (!isEndUser && channel.isMandatory) {
            // Both branches send only channel.id, so whatever other fields the channel carries do
            // not reach either use case.
            viewModel.subscribeToChannelUC(
                SubscribeToChannelUseCase.Params(
                    channel.id
                )
            )
        } else {
            viewModel.allowNotificationsToChannelUC(
                AllowNotificationsToChannelUseCase.Params(
                    channel.id
                )
            )
        }
    }
}
