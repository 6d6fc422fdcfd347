/*
 * Turns a flow of id sets into a flow of one fixed channel, re-emitted once per set with its
 * subscription and notification fields refreshed.
 */
package io.drasalio.newsfeed.domain.usecase.channels

import io.drasalio.newsfeed.data.model.Channel
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetChannelFlowByIdUseCaseInvokePyaMeT4LambdaLambdaLambdaInlinedMapClosure3x2x1x1(
    private val upstream: Flow<ImmutableSet<String>>,
    private val channel: Channel,
    private val pushNotifications: Map<String, Boolean?>,
) : Flow<Channel> {
    override suspend fun collect(collector: FlowCollector<Channel>) {
        // Nothing runs until collect is called, and each upstream set then produces exactly one
        // emission to the downstream collector.
        return upstream.collect(
            ChannelFlowMapCollector(
                collector,
                channel,
                pushNotifications
            )
        )
    }
}
