/*
 * Fetches the channels linked to one target by passing its id straight to the repository.
 */
package io.drasalio.newsfeed.domain.usecase.channels

import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult

class GetChannelsForTargetUseCase(
    private val repo: ChannelsRepository
) : UseCaseResult<GetChannelsForTargetUseCase.Params, List<Channel>> {
    @JvmInline
    value class Params(val targetId: String)

    override suspend operator fun invoke(params: Params): Result<List<Channel>> {
        /**
         * The repository's Result is returned unchanged, with no filtering or error mapping here.
         */
        return repo.getChannelsByTargetId(params.targetId)
    }
}
