/*
 * Failure listener that resumes the suspended coroutine by throwing the task's exception at its
 * suspension point, where the caller's error handling catches it.
 */
package io.drasalio.chat.data

import com.google.android.gms.tasks.OnFailureListener

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

internal class FirebaseRepositoryImplGetConversationByIdInvokeSuspendInlinedAwaitClosure2x2(
    private val continuation: CancellableContinuation<Any?>
) : OnFailureListener {

    override fun onFailure(exception: Exception) =
        continuation.resumeWithException(exception)
}
