/*
 * On each ConversationEndedEvent, sets the shared flag to true and then runs the optional
 * callback; the event value is ignored.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class FlagSettingCollector(private val flag: Ref.BooleanRef, private val onEmit: (() -> Unit)?) : FlowCollector<ConversationEndedEvent> {

    override suspend fun emit(value: ConversationEndedEvent) {
        flag.element = true

        onEmit?.invoke()
    }
}
