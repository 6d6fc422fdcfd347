/*
 * Resume state for VerificationController.runVerification. Each resume stores the Result wrapper
 * as it arrives, sets the sign bit of label, and calls runVerification again with this object.
 * step and tag are fields that the code here never reads or writes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RetryingContinuation(
    val owner: VerificationController,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var step: VerificationController? = null
    var tag: String? = null

    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return (owner::runVerification as (Continuation<Any?>) -> Any?)(this)
    }
}
