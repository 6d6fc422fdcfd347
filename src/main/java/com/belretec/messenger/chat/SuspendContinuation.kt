/*
 * A continuation for ChatComponent.awaitEventWithTimeout that keeps the callback and the shared
 * cancelled and finished flags, along with result and label, alive between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class SuspendContinuation(
    val owner: ChatComponent,
    completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var callback: Function0<Unit>? = null
    var cancelled: Ref.BooleanRef? = null
    var finished: Ref.BooleanRef? = null
    var result: Any? = null
    var label : Int = 0

    override final fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        // After recording the result and setting label's sign bit, it calls awaitEventWithTimeout
        // again with nulls and 0L, so that call takes its state from this object's fields.
        return (owner::awaitEventWithTimeout as (Any?, Any?, Any?, Any?, Any?, Long, Continuation<Any?>) -> Any?)(null, null, null, null, null, 0L, this)
    }
}
