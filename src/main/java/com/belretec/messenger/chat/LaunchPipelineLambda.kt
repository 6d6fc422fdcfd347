package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun ChatComponent.launchPipeline(
    scope: CoroutineScope,
    sendAction: () -> Unit,
    eventType: KClass<*>,
    eventReceived: Ref.BooleanRef,
    onEvent: Function1<*, *>,
    matchType: KClass<*>,
    matchReceived: Ref.BooleanRef,
    onMatch: Function0<*>
): Job {
    // 1. Emit the initial action
    val emitJob = scope.launch {
        sendAction()
    }
    // The action is fully sent before any collector is started.
    emitJob.join() // Wait for the emit to finish

    // 2. Collect the expected events
    scope.launch {
        // This job is not returned, so cancelling the result does not stop event collection.
        collectEvents(eventType, this@launchPipeline, eventReceived, onEvent)
    }

    // 3. Wait for the match event
    return scope.launch {
        awaitMatch(matchType, this@launchPipeline, matchReceived, onMatch)
    }
}
