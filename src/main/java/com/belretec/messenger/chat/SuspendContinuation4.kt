/*
 * Continuation for a suspended loadFrontPage call, with slots for a view model, two lists and the
 * resumed result; invokeSuspend stores the result, sets label's top bit and calls loadFrontPage
 * again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation4(val owner: FrontPageViewModel, completion: ContinuationImpl) : ContinuationImpl(completion){
    var state: FrontPageViewModel? = null
    var items: List<*>? = null
    var values: List<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return (owner::loadFrontPage as (Continuation<Any?>) -> Any?)(this)
    }

}
