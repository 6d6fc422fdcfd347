/*
 * Holds the suspended state of observeStatus on chatSearchViewModel. When resumed, it stores the
 * delivered result and calls observeStatus again with itself as the continuation, so that call can
 * read the saved label and result and carry on from there.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation(
        val chatSearchViewModel: ChatSearchViewModel,
        continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    var viewModel: ChatSearchViewModel? = null
    /**
     * The last value or failure delivered on resume, which observeStatus reads back.
     */
    var result: Result<Any?> = Result.success(null)
    /**
     * The step at which observeStatus last suspended.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the owner's suspend function that this continuation is being resumed
        this.label = this.label or Int.MIN_VALUE
        return (chatSearchViewModel::observeStatus as (ChatSearchViewModel, Continuation<Any?>) -> Any?)(this.chatSearchViewModel, this)
    }
}
