/*
 * Continuation used by SettingsRepositoryImpl2.fetchSettings. When resumed, it stores the result
 * and sets the sign bit of label. It then calls fetchSettings again with null arguments and itself
 * as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationWrapper(
    private val owner: SettingsRepositoryImpl2,
    content: Continuation<Any?>?,
) : ContinuationImpl(content) {
    var savedOwner: SettingsRepositoryImpl2? = null
    var savedKey: String? = null
    var savedResult: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.savedResult = result
        // The sign bit marks this call as a resumption rather than a fresh invocation.
        label = label or Int.MIN_VALUE
        return (owner::fetchSettings as (String?, String?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
