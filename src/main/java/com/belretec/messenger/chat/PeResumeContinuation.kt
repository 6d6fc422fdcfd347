/*
 * Holds the suspended state of getCategoryArticles: when resumed it stores the result, flags the
 * label and calls the function again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal final class PeResumeContinuation(private val owner: CommentSubmitter, completion: ContinuationImpl) : ContinuationImpl(completion) {
    public var target: CommentSubmitter? = null
    public var tag: String? = null
    public var index: Int = 0
    public var result: Result<Any?> = Result.success(null)
    public var label: Int = 0


    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets only the sign bit, so a label of 2 becomes 0x80000002 and its low bits are kept.
        label = label or Integer.MIN_VALUE

        // Re-entry passes null and 0 as the first two arguments and this object as the
        // continuation.
        return (owner::getCategoryArticles as (String?, Int, Continuation<Any?>) -> Any?)(null, 0, this)
    }
}
