/*
 * Restarts the socket component's collectors: it cancels every child job in its scope, then
 * launches a fresh event collector and a channel status collector.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

suspend fun SocketComponent.resetConnectionCollectors(currentConnectionKey: String?) {
    scope.coroutineContext.cancelChildren()
    scope.launch { CollectEvents(this@resetConnectionCollectors).invoke() }
    // If the key is null, this coroutine finishes without collecting anything.
    scope.launch { currentConnectionKey?.let { ChannelStatusCollector(this@resetConnectionCollectors, it)() } }
}
