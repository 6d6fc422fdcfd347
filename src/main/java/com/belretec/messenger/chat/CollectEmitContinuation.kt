package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectEmitContinuation(
    private val flow: ResultFilteringCollector,
    completion: Continuation<Any>?,
) : ContinuationImpl(completion) {

    internal lateinit var value: Any
    internal var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.value = result
        // Setting the sign bit marks a resumed call, so emit resumes at the saved label with this
        // value.
        this.label = this.label or Int.MIN_VALUE
        return flow.emit(null, this)
    }
}
