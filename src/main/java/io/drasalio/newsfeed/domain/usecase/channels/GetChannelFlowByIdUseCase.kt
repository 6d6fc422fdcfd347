/*
 * Looks up a channel by id and returns it as a Flow, built together with the current space's
 * channel subscriptions and the push-notification settings. The three lookups run at the same time
 * as async children of one coroutineScope, and all three are awaited before any result is checked.
 * If any lookup gives no value, the call ends with ChannelNotFound. Otherwise nested whens over
 * the three Results return either a Success that wraps the built flow or an Error that carries the
 * failing lookup's error.
 */
package io.drasalio.newsfeed.domain.usecase.channels

import io.drasalio.core.domain.useCase.GetChannelPushNotificationSettingsUseCase
import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.myspace.domain.errors.NewsFeedErrorResult
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow

class GetChannelFlowByIdUseCase(
    private val repo: ChannelsRepository,
    private val settings: SettingsRepository,
    private val getChannelPushNotificationSettingsUC: GetChannelPushNotificationSettingsUseCase
) : UseCaseResult<GetChannelFlowByIdUseCase.Params, Flow<Channel>> {

    /**
     * An inline value class that wraps only the channel id.
     */
    @JvmInline
    value class Params(
        val channelId: String
    )

    override suspend operator fun invoke(params: Params): Result<Flow<Channel>> {
        /**
         * coroutineScope makes the three async blocks its children, so an exception thrown in one
         * cancels the others and is rethrown from invoke.
         */
        return coroutineScope {

            val defChannel = async {
                repo.getChannelById(channelId = params.channelId)
            }

            val defSubscriptions = async {
                // With no current space id, the repository is not called and this child yields
                // SpaceIdNotFound.
                val spaceId = settings.currentSpaceId ?: return@async Result.Error(SpaceErrorResult.SpaceIdNotFound)
                repo.fetchChannelSubscriptions(spaceId)
            }

            val defChannelPushNotifications = async {
                getChannelPushNotificationSettingsUC()
            }

            // Because all three are awaited before any check, every lookup runs to completion even
            // when an earlier one has already failed.
            val awaitedChannel = defChannel.await()
            val awaitedSubscriptions = defSubscriptions.await()
            val awaitedPushNotifications = defChannelPushNotifications.await()

            // All three checks return the same ChannelNotFound, so missing subscriptions or
            // missing push settings are reported as a missing channel.
            val channel = awaitedChannel.getOrNull() ?: return@coroutineScope Result.Error(NewsFeedErrorResult.ChannelNotFound)
            val subscriptions = awaitedSubscriptions.getOrNull() ?: return@coroutineScope Result.Error(NewsFeedErrorResult.ChannelNotFound)
            val pushNotifications = awaitedPushNotifications.getOrNull() ?: return@coroutineScope Result.Error(NewsFeedErrorResult.ChannelNotFound)

            when (awaitedChannel) {
                is Result.Success -> {
                    when (awaitedSubscriptions) {
                        is Result.Success -> {
                            when (awaitedPushNotifications) {
                                is Result.Success -> {
                                    // The flow is built from the three unwrapped values:
                                    // subscriptions, channel, then push settings.
                                    val channelFlow = GetChannelFlowByIdUseCaseInvokePyaMeT4LambdaLambdaLambdaInlinedMapClosure3x2x1x1(
                                        subscriptions,
                                        channel,
                                        pushNotifications,
                                    )
                                    Result.Success(data = channelFlow)
                                }
                                is Result.Error -> {
                                    // The push-settings error is kept, and a flow is attached as
                                    // data only when that error carries data of its own.
                                    Result.Error(
                                        error = awaitedPushNotifications.error,
                                        data = awaitedPushNotifications.data?.let {
                                            GetChannelFlowByIdUseCaseInvokePyaMeT4LambdaLambdaLambdaInlinedMapClosure3x2x1x1(
                                                subscriptions,
                                                channel,
                                                pushNotifications,
                                            )
                                        }
                                    )
                                }
                            }
                        }
                        is Result.Error -> {
                            // The error from the subscriptions lookup is passed on with no data
                            // attached.
                            Result.Error(error = awaitedSubscriptions.error)
                        }
                    }
                }
                is Result.Error -> {
                    // The error from the channel lookup is passed on with no data attached.
                    Result.Error(error = awaitedChannel.error)
                }
            }
        }
    }
}
