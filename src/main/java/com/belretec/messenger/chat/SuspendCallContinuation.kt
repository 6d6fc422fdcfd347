/*
 * Stores the state of a suspended ChatSearchViewModel.buildResults call: the saved result, the
 * step label, and slots for an iterator, two collections, the current ChatEvent, an id, a
 * ConversationState and a ClaimedIdentity. On resume it sets label's sign bit, keeping the lower
 * bits. It then calls buildResults again with a null ConversationState and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation(val owner: ChatSearchViewModel, completion: ContinuationImpl) :
    kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var source: ChatSearchViewModel? = null
    var iterator: Iterator<*>? = null
    var id: String? = null
    var item: ChatEvent? = null
    var collected: Collection<*>? = null
    var pending: Collection<*>? = null
    var request: ConversationState? = null
    var payload: ClaimedIdentity? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return (owner::buildResults as (ConversationState?, Continuation<Any?>) -> Any?)(null, this)
    }
}
