/*
 * One-argument suspend lambda that runs an optional no-argument action and completes with Unit
 * without ever suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class RunnableSuspendLambda(
    val action: Function0<Unit>?,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return RunnableSuspendLambda(action, completion as Continuation<Any?>)
    }

    /**
     * invoke treats p1 as the completion and runs a fresh copy, so calls share no state.
     */
    override fun invoke(p1: Any?): Any? {
        val continuation = p1 as Continuation<Any?>
        return RunnableSuspendLambda(action, continuation).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown before the action runs; a null action just yields Unit.
        result.getOrThrow()
        val action = this.action
        if (action != null) {
            action.invoke()
        }
        return Unit
    }
}
