package io.drasalio.newsfeed.data

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * Channel reads, subscription and notification commands for the current user; every call reports
 * failure through Result rather than by throwing.
 */
interface ChannelsRepository {

    /**
     * Success with a null channel is a valid outcome, kept apart from a failed Result.
     */
    suspend fun getChannelById(channelId: String): Result<Channel?>

    /**
     * Retrieves a list of channels associated with the given target ID.
     *
     * @param targetId The target ID to fetch channels for
     * @return Result containing a list of associated channels
     */
    suspend fun getChannelsByTargetId(targetId: String?): Result<List<Channel>>

    /**
     * Returns list of channels where the current user is a participant.
     *
     * @param offset The offset for pagination
     * @param count The number of channels to fetch
     * @param targetId Optional search filter by target ID
     * @param title Optional search filter by channel title
     * @return Result containing paging wrapper of channels
     */
    suspend fun getMyChannels(
        offset: Int,
        count: Int,
        targetId: String? = null,
        title: String? = null,
    ): Result<PagingWrapper<Channel>>

    /**
     * Subscribe to a channel.
     *
     * @param channelId The channel ID to subscribe to
     * @return Result indicating success or failure
     */
    suspend fun subscribeToChannel(channelId: String): Result<Unit>

    /**
     * Unsubscribe from a channel.
     *
     * @param channelId The channel ID to unsubscribe from
     * @return Result indicating success or failure
     */
    suspend fun unsubscribeToChannel(channelId: String): Result<Unit>

    /**
     * Disable notifications for a channel.
     *
     * @param channelId The channel ID to disable notifications for
     * @return Result containing command response
     */
    suspend fun disableNotificationsToChannel(channelId: String): Result<CommandResponseDto>

    /**
     * Allow notifications for a channel.
     *
     * @param channelId The channel ID to allow notifications for
     * @return Result containing command response
     */
    suspend fun allowNotificationsToChannel(channelId: String): Result<CommandResponseDto>

    /**
     * Fetches all subscribed channel IDs in the current space. Updates cache.
     *
     * @param force If true, forces a backend refresh and invalidates the cache.
     *              If false (default), returns the existing cache if present.
     * @return Result containing the set of subscribed channel IDs
     */
    suspend fun fetchChannelSubscriptions(spaceId: String, force: Boolean = false): Result<Flow<ImmutableSet<String>>>

    /**
     * Wrapper for the coroutine scope the repository launches work in, so it can be injected as
     * its own type; by default it runs on Dispatchers.Default with no SupervisorJob, so one failed
     * child cancels the whole scope.
     */
    @JvmInline
    value class Scope(
        val scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    )
}
