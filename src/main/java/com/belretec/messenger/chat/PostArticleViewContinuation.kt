/*
 * Stores suspension state for owner's postArticleView. On resume it saves the result, sets the
 * sign bit of state and calls postArticleView again. That call passes null arguments and this
 * object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PostArticleViewContinuation(val owner: CommentSubmitter, completion: ContinuationImpl?) :
  ContinuationImpl(completion) {
  var flow: CommentSubmitter? = null
  var firstArg: String? = null
  var secondArg: String? = null
  var result: Any? = null
  var state: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    this.state = this.state or Integer.MIN_VALUE
    return (owner::postArticleView as (String?, String?, Continuation<Any?>) -> Any?)(null, null, this)
  }
}
