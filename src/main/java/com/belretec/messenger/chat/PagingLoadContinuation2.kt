/*
 * Keeps the suspended state of KnowledgeBaseSearchPagingSource.load (its params, page index and
 * latest result) between suspensions. When resumed, it calls load again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import androidx.paging.PagingSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PagingLoadContinuation2(private val owner: KnowledgeBaseSearchPagingSource, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var label = 0
    var loadParams: PagingSource.LoadParams<Int>? = null
    var pageIndex = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label while keeping the lower bits, so the step number is kept next
        // to the flag.
        label = label or Int.MIN_VALUE
        // The params argument is null; the page parameters this object holds are in its loadParams
        // field.
        return (owner::load as (PagingSource.LoadParams<Int>?, Continuation<Any?>) -> Any?)(null, this)
    }
}
