/*
 * Resumption frame for ResultFilteringCollector.emit: it keeps the resumed result in value and a
 * label that emit can read when it is re-entered.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectEmitContinuation(
    private val flow: ResultFilteringCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    internal lateinit var value: Any
    internal var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.value = result
        // Setting the sign bit flags this call as a resumption before control returns to emit with
        // a null value.
        this.label = this.label or Int.MIN_VALUE
        return (flow::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
