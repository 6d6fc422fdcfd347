/*
 * Two-argument suspend lambda that has the component of a ConversationViewModel run
 * sendAuthenticate with a conversation id and a message id. It completes with Unit once that call
 * has finished.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ConversationUpdateLambda(
    val repository: ConversationViewModel,
    val conversationId: String?,
    val messageId: String,
    completion: Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    var label = 0

    public override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Label 0 is the first run and 1 is the resume after sendAuthenticate suspended. Any other
        // value means invokeSuspend was reached without going through invoke or create.
        when (label) {
            0 -> {
                result.getOrThrow()
                // The label is set before the call, so if the call suspends, the resumed run takes
                // the branch for label 1 and only rethrows a failure carried in the result.
                label = 1
                if ((repository.component::sendAuthenticate as (String?, String, Continuation<Any?>) -> Any?)(conversationId, messageId, this) === suspended) {
                    return suspended
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        return ConversationUpdateLambda(
            repository,
            conversationId,
            messageId,
            completion as Continuation<Any?>
        )
    }

    /**
     * invoke ignores p1 and builds a fresh copy with p2 as its completion, so every invocation
     * starts at label 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ConversationUpdateLambda).invokeSuspend(Result.success(Unit))
    }
}
