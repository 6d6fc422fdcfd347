/*
 * Relays app-wide events to collectors through a shared flow, logging each one before emitting it.
 */
package io.drasalio.core.data

import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import io.drasalio.core.data.AppEventBroadcaster.AppEvent

class AppEventBroadcasterImpl : AppEventBroadcaster {

    private val logger: Logger = Logger.withTag(this::class.simpleName!!.replace("UseCase", "UC").take(23))

    /**
     * With no replay, late collectors miss past events, and emit suspends only once 42 events are
     * waiting on a slow collector.
     */
    private val broadcast = MutableSharedFlow<AppEvent>(extraBufferCapacity = 42)

    override val events: Flow<AppEvent> = broadcast

    override suspend fun sendEvent(event: AppEvent) {
        logger.i("Received event $event")
        broadcast.emit(event)
    }
}
