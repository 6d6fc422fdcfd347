package io.drasalio.newsfeed.data

import io.drasalio.core.data.AppEventBroadcaster
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class listens to app events and invalidates the subscribed channels cache accordingly.
 */
internal class ChannelsRepositoryImplClosure1x1<T>(private val repository: ChannelsRepositoryImpl) :
    FlowCollector<AppEventBroadcaster.AppEvent> {
    /**
     * The when covers every AppEvent case, so a new event type must be handled here before this
     * compiles.
     */
    override suspend fun emit(value: AppEventBroadcaster.AppEvent) {
        when (value) {
            // Subscriptions belong to one user and one space, so both events must drop the cached
            // set or the next read would show the old ones.
            AppEventBroadcaster.AppEvent.Logout, AppEventBroadcaster.AppEvent.SpaceSwitch -> {
                repository.subscribedChannels.invalidate()
            }

            // Recreating leaves the same user and space, so the cache stays valid.
            AppEventBroadcaster.AppEvent.Recreate -> Unit
        }
    }
}
