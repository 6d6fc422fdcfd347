/*
 * Disables notifications for a channel by sending the repository request, then waiting through the
 * await use case for the feedback event tied to the returned data, but only if the request
 * succeeded. The outcome is collapsed into a Unit result.
 */
package io.drasalio.newsfeed.domain.usecase.channels

import io.drasalio.core.extensions.invoke
import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.shared.common.domain.model.EventFeedbackEvents
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.myspace.domain.errors.NewsFeedErrorResult

class DisableNotificationsToChannelUseCase(
    private val repo: ChannelsRepository,
    private val await: AwaitEventFeedbackUseCase
) : UseCaseResult<DisableNotificationsToChannelUseCase.Params, Unit> {
    @JvmInline
    value class Params(val channelId: String)
    override suspend operator fun invoke(params: Params): Result<Unit> {
        /**
         * An early repository failure skips the wait but still passes through the mapping below,
         * so an already-changed error from the request itself also becomes success.
         */
        val feedback: Result<EventFeedbackEvents> = when (val result = repo.disableNotificationsToChannel(params.channelId)) {
            is Result.Success -> await(result.data)
            is Result.Error -> Result.Error(result.error)
        }
        return when (feedback) {
            is Result.Success -> Result.Success(Unit)
            // A notification state that was already changed counts as success
            is Result.Error -> if (feedback.error is NewsFeedErrorResult.NotificationStateAlreadyChanged) {
                Result.Success(Unit)
            } else {
                // Any other error, whether from the request or the wait, is returned unchanged.
                Result.Error(feedback.error)
            }
        }
    }
}
