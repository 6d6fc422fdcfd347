/*
 * Continuation for ConversationIdFilter.emit that records the resumed result and label. It then
 * calls emit again with a null value and itself, so emit continues from its label instead of
 * starting over.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuationAlt(
    private val block: ConversationIdFilter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit flags this call as a resumption.
        this.label = label or Int.MIN_VALUE
        // Re-enters emit with this continuation so it resumes from the saved label
        return (block::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
