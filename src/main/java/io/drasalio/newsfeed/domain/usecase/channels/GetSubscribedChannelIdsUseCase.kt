/*
 * Finds the space to query and returns the repository's stream of subscribed channel ids for it.
 * The explicit id wins, then the current space from settings, and the call fails with a
 * missing-space error when neither exists.
 */
package io.drasalio.newsfeed.domain.usecase.channels

import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.flow.Flow

public class GetSubscribedChannelIdsUseCase(
    private val repo: ChannelsRepository,
    private val settings: SettingsRepository,
) : UseCaseResult<GetSubscribedChannelIdsUseCase.Params, Flow<ImmutableSet<String>>> {
    // Without an explicit target id, the current space is used.
    @Suppress("ReturnCount")
    override suspend operator fun invoke(params: Params): Result<Flow<ImmutableSet<String>>> {
        // When both ids are null, the repository is never called and the error carries no data.
        val targetId = params.targetId ?: settings.currentSpaceId ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)
        // The repository's Result, success or error, is returned unchanged.
        return repo.fetchChannelSubscriptions(targetId)
    }

    @JvmInline
    public value class Params(public val targetId: String? = null)
}
