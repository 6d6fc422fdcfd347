/*
 * Keeps a socket heartbeat going and returns FallbackConfig.INSTANCE only once a ping goes
 * unanswered.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class PingPongMonitor(
    internal val wrappedSocket: FormRuleSet,
) {
    // Pings every 20 seconds until no pong arrives within 10 seconds
    suspend fun awaitPong(): FallbackConfig {
        do {
            val ping = PingEvent().toDto()
            // Each wait covers sending the ping and receiving the first PongEvent; on timeout pong
            // is null and the loop ends, so one cycle lasts the round trip plus 20 seconds.
            val pong = withTimeoutOrNull(10_000L) {
                (wrappedSocket as SocketClient).also { it.sendEvent(ping) }.events.filterIsInstance<PongEvent>().first()
            }
            if (pong != null) {
                delay(20_000L)
            }
        } while (pong != null)
        Logger.log("Ping timed out waiting for Pong")
        return FallbackConfig.INSTANCE
    }
}
