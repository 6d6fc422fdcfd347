package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateEmitContinuation(
    private val flow: TypeFilteringCollector,
    completion: Continuation<Any>?,
) : ContinuationImpl(completion) {

    internal lateinit var value: Any
    internal var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.value = result
        // The sign bit flags resumption, so emit continues from the saved label with the stored
        // value.
        this.label = this.label or Int.MIN_VALUE
        return flow.emit(null, this)
    }
}
