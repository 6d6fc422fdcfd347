/*
 * Failure listener that resumes the suspended coroutine by throwing the task's exception at the
 * suspension point, so the surrounding error handling sees it.
 */
package io.drasalio.chat.data

import com.google.android.gms.tasks.OnFailureListener

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

internal class FirebaseRepositoryImplUpdateUnreadConversationsCountInvokeSuspendInlinedAwaitClosure2x2(
    private val continuation: CancellableContinuation<Any?>
) : OnFailureListener {

    override fun onFailure(exception: Exception) =
        continuation.resumeWithException(exception)
}
