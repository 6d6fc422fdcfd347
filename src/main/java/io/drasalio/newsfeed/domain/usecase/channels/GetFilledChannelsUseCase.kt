/*
 * Builds a flow of the current space's channels, each marked as subscribed or not. It reads the
 * space id from settings, then fetches the channel list and the subscription flow in parallel.
 * Each subscription emission is mapped over the same channel list. A channel error returns only
 * that error, while a subscription error still maps any data it carries.
 */
package io.drasalio.newsfeed.domain.usecase.channels

import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetFilledChannelsUseCase(
    private val repo: ChannelsRepository,
    private val settings: SettingsRepository,
) : UseCaseResultNoParams<Flow<List<Channel>>> {

    override suspend fun invoke(): Result<Flow<List<Channel>>> {
        // With no space selected, nothing is fetched and the caller gets SpaceIdNotFound.
        val spaceId = settings.currentSpaceId ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)
        // coroutineScope waits for both async calls, so the two repository requests overlap and
        // both results are ready before either is inspected.
        val channels = coroutineScope {
            val channelsDef = async { repo.getChannelsByTargetId(spaceId) }
            val subscriptionsDef = async {
                repo.fetchChannelSubscriptions(spaceId)
            }
            Pair(channelsDef.await(), subscriptionsDef.await())
        }
            // A channel counts as subscribed when it is mandatory or its id is in the subscription set
            return when (val channelsRes = channels.first) {
                is Result.Success -> {
                    // The channel list is fetched once, and every subscription emission re-marks
                    // this same list.
                    val channelsOrEmpty = channelsRes.data
                    when (val subscriptionsRes = channels.second) {
                        is Result.Success -> Result.Success(
                            subscriptionsRes.data.map { subscribed ->
                                channelsOrEmpty.map {
                                    it.copy(isSubscribed = it.isMandatory || subscribed.contains(it.id))
                                }
                            }
                        )
                        is Result.Error -> {
                            // The error keeps any flow the subscription result carried, mapped the
                            // same way, so channels can still be shown next to the error; if that
                            // data is null, the error carries null.
                            Result.Error(
                                subscriptionsRes.error, subscriptionsRes.data?.map { subscribed ->
                                    channelsOrEmpty.map {
                                        it.copy(isSubscribed = it.isMandatory || subscribed.contains(it.id))
                                    }
                                }
                            )
                        }
                    }
                }
                is Result.Error -> Result.Error(channelsRes.error)
            }
    }
}
