package com.belretec.messenger.chat

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class PingPongMonitor(
    internal val wrappedSocket: FormRuleSet,
) {
    // Pings every 20 seconds until no pong arrives within 10 seconds
    suspend fun awaitPong(): FallbackConfig {
        do {
            val ping = PingEvent().toDto()
            // Each wait is bounded to 10 seconds, so one round takes at most 30 seconds.
            val pong = withTimeoutOrNull(10_000L) {
                wrappedSocket.awaitEvent<EventDto2.PongEvent>(ping)
            }
            if (pong != null) {
                delay(20_000L)
            }
        } while (pong != null)
        logMessage("Ping timed out waiting for Pong")
        return FallbackConfig.INSTANCE
    }
}
