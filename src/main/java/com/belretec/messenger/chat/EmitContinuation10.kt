package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation10(val owner: TransformingCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion){
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this call as a resumption, so emit continues from the stored
        // label instead of starting fresh.
        this.label = this.label or Int.MIN_VALUE
        return owner.emit(null, this)
    }

}
