/*
 * Asks the repository to subscribe to the given channel id and returns its Result as is, with no
 * space lookup.
 */
package io.drasalio.newsfeed.domain.usecase.channels

import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult

public class SubscribeToChannelUseCase(
    private val repo: ChannelsRepository,
) : UseCaseResult<SubscribeToChannelUseCase.Params, Unit> {
    override suspend operator fun invoke(params: Params): Result<Unit> = repo.subscribeToChannel(params.channelId)

    @JvmInline
    public value class Params(public val channelId: String)
}
