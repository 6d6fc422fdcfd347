/*
 * Resumption frame for ElevioBoardFragment2.renderState. It keeps two BoardListBinding slots, the
 * resumed result and a label in its fields. invokeSuspend sets the label's sign bit and re-enters
 * renderState with a null Status and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation(
    private val owner: ElevioBoardFragment2,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    internal lateinit var state: BoardListBinding
    internal lateinit var nextState: BoardListBinding
    internal var result: Any? = null
    internal var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return (owner::renderState as (Status?, Continuation<Any?>) -> Any?)(null, this)
    }
}
