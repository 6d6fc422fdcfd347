package io.drasalio.newsfeed.domain.usecase.channels

import io.drasalio.core.domain.useCase.GetChannelPushNotificationSettingsUseCase
import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.myspace.domain.errors.NewsFeedErrorResult
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlin.jvm.JvmInline

/**
 * The use case will get a channel by its id and also fetch the channel subscribe state and the
 * push notifications setting state.
 *
 * @property repo the channels repository
 * @property settings the settings repository
 * @property getChannelPushNotificationSettingsUC the get push notification settings use case
 */
class GetChannelByIdUseCase(
    private val repo: ChannelsRepository,
    private val settings: SettingsRepository,
    private val getChannelPushNotificationSettingsUC: GetChannelPushNotificationSettingsUseCase
) : UseCaseResult<GetChannelByIdUseCase.Params, Channel> {

    /**
     * Wraps the id without a runtime allocation where the JVM can inline it.
     */
    @JvmInline
    value class Params(val channelId: String)

    /**
     * All three loads run concurrently inside coroutineScope, so a thrown exception in any child
     * cancels the others and propagates from invoke; Result.Error values do not.
     */
    override suspend fun invoke(params: Params): Result<Channel> = coroutineScope {
        val channel = async {
            repo.getChannelById(params.channelId)
        }
        val subscriptions = async {
            // A missing space id only voids the subscribe state; the channel is still returned
            // with subscribed left null.
            val spaceId = settings.currentSpaceId
                ?: return@async Result.Error(SpaceErrorResult.SpaceIdNotFound)

            repo.fetchChannelSubscriptions(spaceId)
        }
        val pushNotifications = async {
            getChannelPushNotificationSettingsUC()
        }

        /**
         * Any failure loading the channel itself, whatever its cause, is reported as
         * ChannelNotFound below, discarding the original error.
         */
        val channelResult = channel.await().getOrNull()
        /**
         * Takes just the first emission of the subscriptions flow; the Result value is assumed to
         * hold a flow of id collections.
         */
        val subscriptionsResult = subscriptions.await().getOrNull()?.first()
        val pushNotificationsResult = pushNotifications.await().getOrNull()

        // subscribe and push states stay null when their data could not be loaded
        channelResult?.copy(
            isSubscribed = subscriptionsResult?.contains(channelResult.id),
            hasNotifications = pushNotificationsResult?.get(channelResult.id)
        )?.toSuccess()
            ?: Result.Error(NewsFeedErrorResult.ChannelNotFound)
    }
}
