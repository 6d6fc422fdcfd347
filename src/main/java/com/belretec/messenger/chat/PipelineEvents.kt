package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/*
 * The two waits of ChatComponent.launchPipeline (LaunchPipelineLambda), written from it as no file
 * declares them: like awaitEventWithTimeout, an expected event is handed to its callback and an
 * event of the other type ends the wait; each marks its flag first.
 */

/** Hands each event of [eventType] that the component's socket receives to [onEvent]. */
internal suspend fun collectEvents(
    eventType: KClass<*>,
    component: ChatComponent,
    eventReceived: Ref.BooleanRef,
    onEvent: Function1<*, *>,
) {
    (component.socketComponent.wrappedSocket as SocketClient).events
        .filter { eventType.isInstance(it) }
        .collect {
            eventReceived.element = true
            @Suppress("UNCHECKED_CAST")
            (onEvent as (Any?) -> Any?).invoke(it)
        }
}

/** Waits for the first event of [matchType] that the component's socket receives, then runs [onMatch]. */
internal suspend fun awaitMatch(
    matchType: KClass<*>,
    component: ChatComponent,
    matchReceived: Ref.BooleanRef,
    onMatch: Function0<*>,
) {
    (component.socketComponent.wrappedSocket as SocketClient).events.first { matchType.isInstance(it) }
    matchReceived.element = true
    onMatch()
}
