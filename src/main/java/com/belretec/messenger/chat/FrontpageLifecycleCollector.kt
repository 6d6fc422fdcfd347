/*
 * Runs CombinedFlowCollector(owner).collectStates() whenever an OverviewFragment2 is at least
 * STARTED, as a two-step suspend block. On its first run it sets label to 1 and enters
 * repeatOnLifecycle. That call cancels collection when the lifecycle drops below STARTED, restarts
 * it on the next start, and returns only once the lifecycle is destroyed, so the block normally
 * suspends at this point. A later resume with label 1 rethrows any failure and otherwise ends with
 * Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

class FrontpageLifecycleCollector(private val owner: OverviewFragment2, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The label is 0 before the first run and 1 while waiting for repeatOnLifecycle to return.
     */
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return FrontpageLifecycleCollector(owner, completion as Continuation<Any?>)
    }

    /**
     * Builds a new instance with the given completion and runs it from label 0; the scope argument
     * is not used.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return FrontpageLifecycleCollector(owner, completion as Continuation<Any?>?).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // Set before the call so that a resume takes the label 1 branch.
                label = 1
                val block: suspend () -> Unit = {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED, { CombinedFlowCollector(owner).collectStates() })
                }
                // Resumes this lambda with label 1 if collection suspends
                val outcome = block.startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return outcome
                }
            }
            // Rethrows an exception or cancellation carried by the resume.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
