/*
 * Enables notifications for a channel in two steps: the repository request runs first, and only
 * when it succeeds is its returned data passed to the await use case for the matching feedback
 * event. Both outcomes are then reduced to a Unit result.
 */
package io.drasalio.newsfeed.domain.usecase.channels

import io.drasalio.core.extensions.invoke
import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.shared.common.domain.model.EventFeedbackEvents
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.myspace.domain.errors.NewsFeedErrorResult

class AllowNotificationsToChannelUseCase(
    private val repo: ChannelsRepository,
    private val await: AwaitEventFeedbackUseCase
) : UseCaseResult<AllowNotificationsToChannelUseCase.Params, Unit> {
    @JvmInline
    value class Params(val channelId: String)
    override suspend operator fun invoke(params: Params): Result<Unit> {
        /**
         * A repository error is rewrapped so the wait is skipped and both failure sources reach
         * the same mapping below, including the already-changed check.
         */
        val feedback: Result<EventFeedbackEvents> = when (val result = repo.allowNotificationsToChannel(params.channelId)) {
            is Result.Success -> await(result.data)
            is Result.Error -> Result.Error(result.error)
        }
        return when (feedback) {
            is Result.Success -> Result.Success(Unit)
            // A notification state that was already changed counts as success
            is Result.Error -> if (feedback.error is NewsFeedErrorResult.NotificationStateAlreadyChanged) {
                Result.Success(Unit)
            } else {
                Result.Error(feedback.error)
            }
        }
    }
}
