/*
 * Holds the state of ArticleSearchViewModel.fetchSuggestions across a suspension. When resumed, it
 * stores the result and calls fetchSuggestions again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuggestionsContinuation(private val owner: ArticleSearchViewModel, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The label keeps its lower bits and gains the top bit, so label 0 becomes Int.MIN_VALUE.
        label = label or Int.MIN_VALUE
        return (owner::fetchSuggestions as (Continuation<Any?>) -> Any?)(this)
    }
}
