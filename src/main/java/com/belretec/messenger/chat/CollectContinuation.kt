/*
 * Continuation that keeps the resume result and a state label for
 * ContextSuggestionsViewModel.loadContextSuggestions. On each resumption it stores the result and
 * calls that function again with itself, so the function continues from the label instead of
 * starting over.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation(
    private val block: ContextSuggestionsViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var savedViewModel: ContextSuggestionsViewModel? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks the label as a resumption rather than a fresh call.
        this.label = label or Int.MIN_VALUE
        // Re-enters the suspend function with this continuation so it resumes from the saved label
        return (block::loadContextSuggestions as (Continuation<Any?>) -> Any?)(this)
    }
}
