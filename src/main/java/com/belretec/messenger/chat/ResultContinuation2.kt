/*
 * Holds the suspended state of forwardToConversation on protocol. When resumed, it stores the
 * delivered result and calls that function again, passing null for the event and itself as the
 * continuation, so the saved label and result decide where it carries on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation2(
        val protocol: ConversationEventCollector,
        continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the owner's suspend function that this continuation is being resumed
        this.label = this.label or Int.MIN_VALUE
        return (this.protocol::forwardToConversation as (FormSubmissionSuccessful?, Continuation<Any?>) -> Any?)(null, this)
    }
}
