/*
 * Continuation for a suspended CommentSubmitter call. On resume it stores the Result, flags label,
 * and re-enters loadKnowledgeBaseSettings with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes CommentSubmitter.resumeSubmission; the sign bit of label marks a resumed call
class SubmitCommentContinuation constructor(private val owner: CommentSubmitter, completion: ContinuationImpl) :
    ContinuationImpl(completion) {
    /**
     * State-machine step. The lower bits keep the step while the high bit is toggled on resume.
     */
    var label: Int = 0
    var machine: CommentSubmitter? = null
    var result: Any? = null
    override fun invokeSuspend(data: Result<Any?>): Any? {
        // Stored as the Result wrapper, unwrapped by the re-entered function.
        this.result = data
        this.label = label or Integer.MIN_VALUE
        // The cast lets the suspend reference take this continuation directly. Its return value,
        // possibly COROUTINE_SUSPENDED, is passed up unchanged.
        return (owner::loadKnowledgeBaseSettings as (Continuation<Any?>) -> Any?)(this)
    }

}
