/*
 * Resumption frame for TypeFilteringCollector.emit: invokeSuspend stores the resumed result in
 * value, sets the label's sign bit, then re-enters emit with a null value and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateEmitContinuation(
    private val flow: TypeFilteringCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    internal lateinit var value: Any
    internal var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.value = result
        this.label = this.label or Int.MIN_VALUE
        return (flow::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
