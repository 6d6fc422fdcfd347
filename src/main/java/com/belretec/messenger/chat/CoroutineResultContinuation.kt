/*
 * Continuation frame for the CommentSubmitter's getCategoriesWithArticles suspend call. On
 * resumption it stores the result and re-enters that method, passing itself so the method
 * continues from its saved label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CoroutineResultContinuation(
    val machine: CommentSubmitter,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var owner: CommentSubmitter? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(b: Result<Any?>): Any? {
        result = b
        // Setting the sign bit marks the call as a resumption rather than a fresh invocation.
        label = label or Integer.MIN_VALUE
        return (machine::getCategoriesWithArticles as (Continuation<Any?>) -> Any?)(this)
    }
}
