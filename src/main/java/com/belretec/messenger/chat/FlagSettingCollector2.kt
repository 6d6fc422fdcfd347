/*
 * Sets the shared flag to true and runs the callback for each emitted value; the value itself is
 * ignored.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.flow.FlowCollector

class FlagSettingCollector2(
    private val flag: BooleanRef,
    private val callback: () -> Unit
) : FlowCollector<BaseEntity2> {
    override suspend fun emit(value: BaseEntity2) {
        flag.element = true
        callback.invoke()
    }
}
