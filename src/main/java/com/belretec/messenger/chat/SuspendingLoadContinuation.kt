/*
 * Continuation for a suspended FrontPageViewModel call. On resume it stores the Result, flags
 * label, and re-enters fetchFrontPageData with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes FrontPageViewModel.fetchFrontPageData; the sign bit of label marks a resumed call
class SuspendingLoadContinuation constructor(private val owner: FrontPageViewModel, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    /**
     * State-machine step. The lower bits keep the step while the high bit is toggled on resume.
     */
    var label: Int = 0
    var machine: FrontPageViewModel? = null
    var result: Any? = null
    override fun invokeSuspend(data: Result<Any?>): Any? {
        // Stored as the Result wrapper, unwrapped by the re-entered function.
        this.result = data
        this.label = label or Integer.MIN_VALUE
        // The cast lets the suspend reference take this continuation directly. Its return value,
        // possibly COROUTINE_SUSPENDED, is passed up unchanged.
        return (owner::fetchFrontPageData as (Continuation<Any?>) -> Any?)(this)
    }

}
