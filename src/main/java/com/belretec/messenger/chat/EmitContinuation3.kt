@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation3(
    val owner: NonBlankFilterCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    // Result handed back on resumption, read by the collector's emit.
    var result: Result<Any?> = Result.success(null)

    // Resume label; the sign bit marks that emit is being resumed.
    var label: Int = 0

    /**
     * Stores the resumed result and sets the sign bit of label so that emit continues its
     * suspended run instead of starting fresh.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The null value is ignored on resumption, since emit reads its state from this
        // continuation.
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
