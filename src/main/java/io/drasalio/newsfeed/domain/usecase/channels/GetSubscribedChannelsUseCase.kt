/*
 * Finds the space in the same way, then turns its subscribed channel ids into channel objects. It
 * takes one snapshot of the id stream and looks up each id through the repository, dropping
 * lookups that fail. A subscription error is passed on together with any channels that can be
 * resolved from its partial data.
 */
package io.drasalio.newsfeed.domain.usecase.channels

import io.drasalio.core.utils.asyncMap
import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.first

public class GetSubscribedChannelsUseCase(
    private val repo: ChannelsRepository,
    private val settings: SettingsRepository,
) : UseCaseResult<GetSubscribedChannelsUseCase.Params, ImmutableList<Channel>> {
    // Without an explicit target id, the current space is used.
    @Suppress("ReturnCount")
    override suspend operator fun invoke(params: Params): Result<ImmutableList<Channel>> {
        val targetId = params.targetId ?: settings.currentSpaceId ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)
        val res = repo.fetchChannelSubscriptions(targetId)
        return when (res) {
            is Result.Success -> {
                // first() suspends until the flow emits once and ignores later emissions, so the
                // result never updates.
                val ids = res.data.first()
                // Failed lookups become null and are removed below: three ids with one failed
                // lookup give a list of two channels.
                val channels = ids.asyncMap { repo.getChannelById(it).getOrNull() }
                val it = channels.filterNotNull().toImmutableList()
                Result.Success(it)
            }

            is Result.Error -> {
                // Channels are still resolved from any partial data carried by the error.
                val data = res.data
                // If the error has no data, result is null and the error is returned without
                // channels.
                val result = data?.first()?.asyncMap { repo.getChannelById(it).getOrNull() }
                    ?.filterNotNull()?.toImmutableList()
                Result.Error(res.error, result)
            }
        }
    }

    @JvmInline
    public value class Params(public val targetId: String? = null)
}
