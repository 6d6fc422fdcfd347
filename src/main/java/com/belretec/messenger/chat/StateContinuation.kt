package com.belretec.messenger.chat

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation(
    private val owner: ElevioBoardFragment,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    internal lateinit var state: BoardListBinding
    internal lateinit var nextState: BoardListBinding
    internal var result: Any? = null
    internal var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Setting the sign bit marks this continuation as resumed, so renderState continues from
        // the stored label rather than starting fresh.
        this.label = this.label or Int.MIN_VALUE
        return owner.renderState(null, this)
    }
}
