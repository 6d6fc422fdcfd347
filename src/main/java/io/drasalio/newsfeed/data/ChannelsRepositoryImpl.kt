/*
 * Serves channel lookups, subscription changes and notification toggles by calling ChannelsApi and
 * mapping its paged responses to domain Channel objects. Subscribed channel ids live in one
 * validity-tracked cache, which fetchChannelSubscriptions fills for a single space and hands out
 * as a Flow. Subscribe and unsubscribe change that cache before the request and undo the change on
 * error. An app-event collector starts in the injected scope when the repository is built.
 */
package io.drasalio.newsfeed.data

import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.core.extensions.awaitWith
import io.drasalio.core.utils.ValidityInMemoryCache
import io.drasalio.newsfeed.api.ChannelsApi
import io.drasalio.newsfeed.api.model.toDomain
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.errors.NewsFeedErrorResult
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentHashSetOf
import kotlinx.collections.immutable.toPersistentHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

internal class ChannelsRepositoryImpl(
  scope: ChannelsRepository.Scope,
  private val api: ChannelsApi,
  private val awaitEventFeedbackUC: AwaitEventFeedbackUseCase,
  private val appEventBroadcaster: AppEventBroadcaster,
) : ChannelsRepository {

  /**
   * Space whose subscriptions are now in the cache, so a fetch for a different space is never
   * served from it.
   */
  private var subscribedFetchForSpaceId: String? = null
  internal val subscribedChannels = ValidityInMemoryCache(
    persistentHashSetOf<String>(),
    Clock.System,
  )

  init {
    scope.scope.launch {
      appEventBroadcaster.events.collect(ChannelsRepositoryImplClosure1x1<Unit>(this@ChannelsRepositoryImpl))
    }
  }

  override suspend fun getChannelById(channelId: String): Result<Channel?> =
    api.getAllMyChannels(
      offset = 0,
      count = 1,
      channelId = channelId,
    ).mapData {
      // This return exits getChannelById itself, so a missing channel gives a ChannelNotFound
      // error rather than Success(null).
      it.toDomain { it.toDomain() }.list.firstOrNull() ?: return Result.Error(NewsFeedErrorResult.ChannelNotFound)
    }


  /**
   * Asking for Int.MAX_VALUE items gets every channel in one page.
   */
  override suspend fun getChannelsByTargetId(targetId: String?): Result<List<Channel>> =
    api.getAllMyChannels(
      offset = 0,
      count = Int.MAX_VALUE,
      targetId = targetId,
    ).mapData { it.toDomain { it.toDomain() }.list }


  override suspend fun getMyChannels(
    offset: Int,
    count: Int,
    targetId: String?,
    title: String?
  ): Result<PagingWrapper<Channel>> =
    api.getAllMyChannels(
      offset = offset,
      count = count,
      targetId = targetId,
      title = title,
    ).mapData { it.toDomain { it.toDomain() } }


  override suspend fun fetchChannelSubscriptions(
    spaceId: String,
    force: Boolean,
  ): Result<Flow<ImmutableSet<String>>> {
    // The cache is reused only when all three hold, so switching from space A to space B always
    // refetches.
    if (subscribedChannels.isValid() && !force && subscribedFetchForSpaceId == spaceId) {
      return Result.Success(subscribedChannels)
    }
    val result = api.getSubscribedChannels(
      0, Int.MAX_VALUE, spaceId,
    ).mapData { it.toDomain { it.toDomain() }.list.toHashSet() }

    // On error the cache and the stored space id stay as they were.
    when (result) {
      is Result.Success -> {
        subscribedChannels.update { result.data.toPersistentHashSet() }
        subscribedChannels.markAsFresh()
        subscribedFetchForSpaceId = spaceId
      }
      is Result.Error -> {}
    }
    // Success and error both return the same live cache, not a copy; an error carries it only when
    // the error had data, and it may still hold an earlier fetch.
    return when (result) {
      is Result.Success -> Result.Success(subscribedChannels)
      is Result.Error -> Result.Error(result.error, result.data?.let { subscribedChannels })
    }
  }

  override suspend fun subscribeToChannel(channelId: String): Result<Unit> {
    // Observers of the flow see the new id before the server answers; a failed request then
    // removes it again.
    subscribedChannels.update { it.add(channelId) }
    return api.subscribeChannel(channelId)
      .awaitWith(awaitEventFeedbackUC)
      .mapData { Unit }.also { result ->
        // Roll back the optimistic change when the request fails
        if (result is Result.Error) {
          subscribedChannels.update { it.remove(channelId) }
        }
      }
  }

  override suspend fun unsubscribeToChannel(channelId: String): Result<Unit>  {
    // Same optimistic pattern as subscribing, in reverse: the id is removed first and added back
    // if the request fails.
    subscribedChannels.update { it.remove(channelId) }
    return api.unsubscribeChannel(channelId)
      .awaitWith(awaitEventFeedbackUC)
      .mapData { Unit }.also { result ->
        // Roll back the optimistic change when the request fails
        if (result is Result.Error) {
          subscribedChannels.update { it.add(channelId) }
        }
      }
  }

  /**
   * Notification toggles return the raw command response and leave the subscription cache alone.
   */
  override suspend fun allowNotificationsToChannel(channelId: String): Result<CommandResponseDto> =
    api.updateNotifications(channelId = channelId, isTurnedOn = true)

  override suspend fun disableNotificationsToChannel(channelId: String): Result<CommandResponseDto> =
    api.updateNotifications(channelId = channelId, isTurnedOn = false)

}
