/*
 * A continuation that resumes FilterTrueCollector.emit after it suspends, keeping the resumed
 * value in result and emit's step counter in label between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation4(
    val owner: FilterTrueCollector,
    completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result : Any? = null
    var label : Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and calls emit again with this continuation and a null value,
        // so emit reads its state from this object.
        label = label or Integer.MIN_VALUE
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
