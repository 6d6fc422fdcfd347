/*
 * Asks the repository to unsubscribe from the given channel id and returns its Result as is; it
 * needs no space id.
 */
package io.drasalio.newsfeed.domain.usecase.channels

import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult

public class UnsubscribeToChannelUseCase(
    private val repo: ChannelsRepository,
) : UseCaseResult<UnsubscribeToChannelUseCase.Params, Unit> {
    override suspend operator fun invoke(params: Params): Result<Unit> = repo.unsubscribeToChannel(params.channelId)

    @JvmInline
    public value class Params(public val channelId: String)
}
