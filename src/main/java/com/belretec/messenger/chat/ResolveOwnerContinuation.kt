/*
 * Holds the suspended state of CommentSubmitter.getSuggestedArticles, including a saved value and
 * owner. When resumed, it stores the result and calls that method again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResolveOwnerContinuation(private val owner: CommentSubmitter, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var label = 0
    var savedValue: Any? = null
    var savedOwner: CommentSubmitter? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The top bit is added and the step number in the lower bits is kept; for example, label 1
        // becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        return (owner::getSuggestedArticles as (Continuation<Any?>) -> Any?)(this)
    }
}
