/*
 * Flow body that suspends until the monitor's awaitPong returns, then emits that result.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class CollectArticlesFlow(private val monitor: PingPongMonitor) {
    suspend fun invoke(it: FlowCollector<Any?>) {
        it.emit(monitor.awaitPong())
    }
}
