/*
 * Holds the resumption state of a suspended loadSuggestions call: on resume it stores the result,
 * sets label's sign bit and calls loadSuggestions again with itself, so the method can continue
 * where it suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of a suspended ArticleSuggestionViewModel.loadSuggestions call
class FetchContinuation(
    @JvmField val viewModel: ArticleSuggestionViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return (ArticleSuggestionViewModel::loadSuggestions as (ArticleSuggestionViewModel, Continuation<Any?>) -> Any?)(viewModel, this)
    }
}
