/*
 * On each IdentifiedUpdate, sets the shared flag to true and then runs the optional suspend
 * callback; the update value is ignored.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class FlagSettingSuspendCollector(private val flag: Ref.BooleanRef, private val onEmit: (suspend () -> Unit)?) : FlowCollector<IdentifiedUpdate> {

    override suspend fun emit(value: IdentifiedUpdate) {
        // The flag is set before the callback runs, so it is already true while onEmit executes.
        flag.element = true

        onEmit?.invoke()
    }
}
