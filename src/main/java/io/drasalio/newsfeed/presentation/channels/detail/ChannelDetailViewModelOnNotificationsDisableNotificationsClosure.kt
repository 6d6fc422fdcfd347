/*
 * Chooses which channel use case runs when notifications are switched off and returns that use
 * case's Result unchanged. The choice depends on the isEndUser flag, which is fixed at
 * construction, and on the channel's isMandatory flag. The use cases themselves are read from the
 * supplied ChannelDetailViewModel on every call.
 */
package io.drasalio.newsfeed.presentation.channels.detail

import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.newsfeed.domain.usecase.channels.DisableNotificationsToChannelUseCase
import io.drasalio.newsfeed.domain.usecase.channels.UnsubscribeToChannelUseCase
import io.drasalio.shared.common.model.Result

internal class ChannelDetailViewModelOnNotificationsDisableNotificationsClosure(
    private val isEndUser: Boolean,
    private val viewModel: ChannelDetailViewModel
) : suspend (Channel) -> Result<Unit> {
    override suspend operator fun invoke(channel: Channel): Result<Unit> {
        // Non-end users leave a mandatory channel instead of only muting it
        return if (!isEndUser && channel.isMandatory) {
            // For example, isEndUser=false with isMandatory=true lands here, while any end user or
            // any optional channel takes the else branch.
            viewModel.unsubscribeToChannelUC(
                UnsubscribeToChannelUseCase.Params(
                    channel.id
                )
            )
        } else {
            viewModel.disableNotificationsToChannelUC(
                DisableNotificationsToChannelUseCase.Params(
                    channel.id
                )
            )
        }
    }
}
