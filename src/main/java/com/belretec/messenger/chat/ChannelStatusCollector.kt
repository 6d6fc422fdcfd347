/*
 * Merges connectivity, socket connection state and app visibility into one stream of triples and
 * feeds each triple to ConnectionStateCollector2 for the given channel.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.combine

class ChannelStatusCollector(
    private val viewModel: SocketComponent,
    private val channelId: String
) {

    /**
     * combine emits only after all three flows have emitted once, then again on any change;
     * collect suspends until cancelled or the flows end, and the cast throws ClassCastException
     * unless wrappedSocket is a SocketClient.
     */
    suspend operator fun invoke() =
        viewModel.networkConnection.let { nc ->
            combine(
                nc.isOnline2,
                (viewModel.wrappedSocket as SocketClient).connectionState,
                viewModel.messengerVisibilityObserver.appState
            ) { isOnline, connectionState, isForeground ->
                Triple(isOnline, connectionState, isForeground)
            }
        }.collect(ConnectionStateCollector2(viewModel, channelId))
}
