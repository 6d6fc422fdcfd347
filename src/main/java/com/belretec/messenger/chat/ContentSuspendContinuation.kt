/*
 * Holds the saved result, step label and slots for a repository and conversation and message ids
 * for a suspended SocketAuthController.sendAuthenticate call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContentSuspendContinuation(val owner: SocketAuthController, completion: ContinuationImpl) :
    kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var repository: SocketAuthController? = null
    var conversationId: String? = null
    var messageId: String? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits, then calls sendAuthenticate again
        // with null ids and this object as its continuation.
        this.label = label or Int.MIN_VALUE
        return (owner::sendAuthenticate as (String?, String?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
