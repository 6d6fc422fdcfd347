/*
 * Holds the suspended state of fetchBulletinBoard: when resumed it stores the result, flags the
 * label and calls fetchBulletinBoard again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal final class BbResumeContinuation(private val owner: FrontPageViewModel, completion: ContinuationImpl) : ContinuationImpl(completion) {
    public var state: FrontPageViewModel? = null
    public var result: Result<Any?> = Result.success(null)
    public var resumeLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing with Integer.MIN_VALUE sets only the sign bit, so a label of 1 becomes 0x80000001
        // and its low bits are kept.
        resumeLabel = resumeLabel or Integer.MIN_VALUE

        return (owner::fetchBulletinBoard as (Continuation<Any?>) -> Any?)(this)
    }
}
