package io.drasalio.newsfeed.domain.usecase.channels

import io.drasalio.newsfeed.data.model.Channel
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a downstream collector so each emitted set of muted channel ids becomes one copy of the
 * same channel; the given channel itself is never modified.
 */
class ChannelFlowMapCollector(
    private val collector: FlowCollector<Channel>,
    private val channel: Channel,
    private val pushNotifications: Map<String, Boolean?>,
) : FlowCollector<ImmutableSet<String>> {
    // Re-emits the channel with its muted state taken from the incoming id set
    // and its push-notification setting looked up by channel id.
    override suspend fun emit(value: ImmutableSet<String>) {
        // A channel id absent from pushNotifications yields null, the same as an explicit null
        // entry, so the two cases cannot be told apart downstream.
        return collector.emit(
            channel.copy(
                isSubscribed = value.contains(channel.id),
                hasNotifications = pushNotifications.getOrDefault(channel.id, null)
            )
        )
    }
}
